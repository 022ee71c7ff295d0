/*
 * Declares one method that performs injection into a RecommendedBookFragment.
 */
package com.brilania.ui.home;

public interface RecommendedBookFragment_GeneratedInjector {
  void injectRecommendedBookFragment(RecommendedBookFragment recommendedBookFragment);
}
