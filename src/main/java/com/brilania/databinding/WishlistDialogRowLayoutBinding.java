/*
 * Declares the views of a wishlist dialog row as public final fields: an add icon ImageView, the
 * row's ConstraintLayout and the name text view. It also provides static factories that return a
 * binding for R.layout.wishlist_dialog_row_layout. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its Object-taking twin. That twin calls inflateInternal
 * to inflate a new tree, or the base class bind to wrap an existing view. The fields are filled
 * only by a subclass through the protected constructor.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public abstract class WishlistDialogRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addWishlistIcon;

  @NonNull
  public final ConstraintLayout categoryRowLayout;

  @NonNull
  public final TextViewWithFont wishlistName;

  /**
   * A subclass must pass the views in this order: addWishlistIcon, categoryRowLayout,
   * wishlistName. Each field is assigned once.
   */
  protected WishlistDialogRowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addWishlistIcon, ConstraintLayout categoryRowLayout,
      TextViewWithFont wishlistName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWishlistIcon = addWishlistIcon;
    this.categoryRowLayout = categoryRowLayout;
    this.wishlistName = wishlistName;
  }

  @NonNull
  public static WishlistDialogRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: the view is added to root only when attachToRoot is true and
    // root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.wishlist_dialog_row_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WishlistDialogRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, and the layout id selects the row layout.
    return ViewDataBinding.<WishlistDialogRowLayoutBinding>inflateInternal(inflater, R.layout.wishlist_dialog_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WishlistDialogRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.wishlist_dialog_row_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WishlistDialogRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<WishlistDialogRowLayoutBinding>inflateInternal(inflater, R.layout.wishlist_dialog_row_layout, null, false, component);
  }

  public static WishlistDialogRowLayoutBinding bind(@NonNull View view) {
    // For a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WishlistDialogRowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general binding from the base class is cast to this type, so the view has to belong to
    // this layout's binding.
    return (WishlistDialogRowLayoutBinding)bind(component, view, R.layout.wishlist_dialog_row_layout);
  }
}
