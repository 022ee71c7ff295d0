/*
 * Gives typed access to the three named views of the activity_wishlist_category_list layout: a
 * back button, a title and a category list. Instances come from the static inflate and bind
 * methods, which route to the data-binding library with R.layout.activity_wishlist_category_list;
 * the library returns the concrete subclass. The plain overloads supply DataBindingUtil's default
 * component and forward to the deprecated ones, which do the work. The constructor stores views
 * the subclass has already found.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public abstract class ActivityWishlistCategoryListBinding extends ViewDataBinding {
  /**
   * The fields are final and assigned once in the constructor.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final TextViewWithFont wishlistName;

  protected ActivityWishlistCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, RecyclerView categoryRecycler,
      TextViewWithFont wishlistName) {
    // The subclass passes 0 here, since it has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.categoryRecycler = categoryRecycler;
    this.wishlistName = wishlistName;
  }

  @NonNull
  public static ActivityWishlistCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityWishlistCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout into root, attaching only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ActivityWishlistCategoryListBinding>inflateInternal(inflater, R.layout.activity_wishlist_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWishlistCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityWishlistCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root comes back detached, and its XML layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ActivityWishlistCategoryListBinding>inflateInternal(inflater, R.layout.activity_wishlist_category_list, null, false, component);
  }

  public static ActivityWishlistCategoryListBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_wishlist_category_list instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityWishlistCategoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's general ViewDataBinding result to this layout's type.
    return (ActivityWishlistCategoryListBinding)bind(component, view, R.layout.activity_wishlist_category_list);
  }
}
