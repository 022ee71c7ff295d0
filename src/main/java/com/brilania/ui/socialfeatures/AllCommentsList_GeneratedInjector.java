/*
 * Declares the one entry point that injects AllCommentsList's dependencies.
 */
package com.brilania.ui.socialfeatures;

public interface AllCommentsList_GeneratedInjector {
  void injectAllCommentsList(AllCommentsList allCommentsList);
}
