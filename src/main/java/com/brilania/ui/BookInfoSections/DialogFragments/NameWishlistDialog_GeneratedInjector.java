/*
 * Declares the one method Hilt calls to inject a NameWishlistDialog.
 */
package com.brilania.ui.BookInfoSections.DialogFragments;

public interface NameWishlistDialog_GeneratedInjector {
  void injectNameWishlistDialog(NameWishlistDialog nameWishlistDialog);
}
