/*
 * Declares the injection entry point for InsightsInfoFragment instances.
 */
package com.brilania.ui.BookInfoSections;

public interface InsightsInfoFragment_GeneratedInjector {
  void injectInsightsInfoFragment(InsightsInfoFragment insightsInfoFragment);
}
