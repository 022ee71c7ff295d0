/*
 * Declares the four text views of the wishlist category row as public final fields, together with
 * static factories that return a binding for that row layout. Each overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and delegates to its Object-taking twin. That
 * twin calls inflateInternal with R.layout.wishlist_categorylist_row_layout, or, for an existing
 * view, the base class bind with the same layout id. A concrete subclass supplies the views
 * through the protected constructor.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public abstract class WishlistCategorylistRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont bookCount;

  @NonNull
  public final TextViewWithFont categoryName;

  @NonNull
  public final TextViewWithFont deleteCategory;

  @NonNull
  public final TextViewWithFont viewAllCategories;

  /**
   * Each field is assigned once here. A subclass must pass the views in this parameter order
   * (bookCount, categoryName, deleteCategory, viewAllCategories), which is not the order of their
   * layout slots.
   */
  protected WishlistCategorylistRowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont bookCount, TextViewWithFont categoryName,
      TextViewWithFont deleteCategory, TextViewWithFont viewAllCategories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookCount = bookCount;
    this.categoryName = categoryName;
    this.deleteCategory = deleteCategory;
    this.viewAllCategories = viewAllCategories;
  }

  @NonNull
  public static WishlistCategorylistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard LayoutInflater rule: with attachToRoot true and a non-null root, the new view is
    // added to root. Otherwise root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.wishlist_categorylist_row_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WishlistCategorylistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, and the layout id chooses which layout is inflated.
    return ViewDataBinding.<WishlistCategorylistRowLayoutBinding>inflateInternal(inflater, R.layout.wishlist_categorylist_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WishlistCategorylistRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.wishlist_categorylist_row_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WishlistCategorylistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<WishlistCategorylistRowLayoutBinding>inflateInternal(inflater, R.layout.wishlist_categorylist_row_layout, null, false, component);
  }

  /**
   * For a view tree that already exists, such as one inflated earlier from this layout.
   */
  public static WishlistCategorylistRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WishlistCategorylistRowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class returns a general binding for the view and layout id, and the result is cast
    // to this type.
    return (WishlistCategorylistRowLayoutBinding)bind(component, view, R.layout.wishlist_categorylist_row_layout);
  }
}
