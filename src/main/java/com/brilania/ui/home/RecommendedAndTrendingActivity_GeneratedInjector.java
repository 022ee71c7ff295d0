/*
 * Declares one method that injects dependencies into a given RecommendedAndTrendingActivity.
 */
package com.brilania.ui.home;

public interface RecommendedAndTrendingActivity_GeneratedInjector {
  void injectRecommendedAndTrendingActivity(RecommendedAndTrendingActivity recommendedAndTrendingActivity);
}
