/*
 * Declares the injection entry point for ReviewListActivity instances.
 */
package com.brilania.ui.BookInfoSections;

public interface ReviewListActivity_GeneratedInjector {
  void injectReviewListActivity(ReviewListActivity reviewListActivity);
}
