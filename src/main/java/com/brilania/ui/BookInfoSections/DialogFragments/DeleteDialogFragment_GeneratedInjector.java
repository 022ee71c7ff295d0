/*
 * Declares the one method Hilt calls to inject a DeleteDialogFragment.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

public interface DeleteDialogFragment_GeneratedInjector {
  void injectDeleteDialogFragment(DeleteDialogFragment deleteDialogFragment);
}
