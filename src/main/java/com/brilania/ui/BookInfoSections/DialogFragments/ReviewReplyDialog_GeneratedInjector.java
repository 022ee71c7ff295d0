/*
 * Declares the one method Hilt calls to inject a ReviewReplyDialog.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

public interface ReviewReplyDialog_GeneratedInjector {
  void injectReviewReplyDialog(ReviewReplyDialog reviewReplyDialog);
}
