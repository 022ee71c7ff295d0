/*
 * Declares the hook Hilt uses to inject members into WishlistBookListActivity.
 */
package com.brilania.ui.BookInfoSections;

public interface WishlistBookListActivity_GeneratedInjector {
  void injectWishlistBookListActivity(WishlistBookListActivity wishlistBookListActivity);
}
