/*
 * Declares the hook Hilt uses to inject members into WishlistCategoryListActivity.
 */
package com.brilania.ui.BookInfoSections;

public interface WishlistCategoryListActivity_GeneratedInjector {
  void injectWishlistCategoryListActivity(WishlistCategoryListActivity wishlistCategoryListActivity);
}
