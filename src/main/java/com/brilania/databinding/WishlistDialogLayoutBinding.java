/*
 * Declares the wishlist dialog's header text, create-new button and list RecyclerView as public
 * final fields, plus static factories that return a binding for that dialog layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to their Object-taking twins.
 * Those twins call inflateInternal, or the base class bind, with R.layout.wishlist_dialog_layout.
 * Only the concrete subclass decides which inflated views fill the fields.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.TextViewWithFont;

public abstract class WishlistDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont addToText;

  @NonNull
  public final ButtonWithFont createNewButton;

  @NonNull
  public final RecyclerView wishlistRecycler;

  /**
   * Fields are set once from the subclass in this order: addToText, createNewButton,
   * wishlistRecycler.
   */
  protected WishlistDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont addToText, ButtonWithFont createNewButton, RecyclerView wishlistRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToText = addToText;
    this.createNewButton = createNewButton;
    this.wishlistRecycler = wishlistRecycler;
  }

  @NonNull
  public static WishlistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated view is added to root;
    // otherwise root, if any, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.wishlist_dialog_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static WishlistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is the only thing tying this binding type to its layout.
    return ViewDataBinding.<WishlistDialogLayoutBinding>inflateInternal(inflater, R.layout.wishlist_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WishlistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.wishlist_dialog_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static WishlistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<WishlistDialogLayoutBinding>inflateInternal(inflater, R.layout.wishlist_dialog_layout, null, false, component);
  }

  /**
   * Wraps a view tree that already exists, using the default component.
   */
  public static WishlistDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WishlistDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding from the base class is cast to this type, so the view must belong to
    // this layout's binding.
    return (WishlistDialogLayoutBinding)bind(component, view, R.layout.wishlist_dialog_layout);
  }
}
