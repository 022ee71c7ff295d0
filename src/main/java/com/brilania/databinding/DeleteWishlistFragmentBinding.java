/*
 * Declares the typed view holder for the delete_wishlist_fragment resource. Five final fields
 * expose two ButtonWithFont views, two TextViewWithFont views and an ImageView, assigned once by
 * the protected constructor. Static inflate overloads create the view tree from that resource
 * through ViewDataBinding.inflateInternal, and bind overloads attach to an existing tree. Those
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated forms that take
 * one.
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

import com.brilania.R;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.TextViewWithFont;

public abstract class DeleteWishlistFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ButtonWithFont cancelButton;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextViewWithFont deleteMessageText;

  @NonNull
  public final TextViewWithFont deleteWishlist;

  @NonNull
  public final ButtonWithFont submitButton;

  /**
   * Stores each view argument in the field of the same name, taking them in alphabetical order.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected DeleteWishlistFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonWithFont cancelButton, ImageView deleteIcon,
      TextViewWithFont deleteMessageText, TextViewWithFont deleteWishlist,
      ButtonWithFont submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.deleteIcon = deleteIcon;
    this.deleteMessageText = deleteMessageText;
    this.deleteWishlist = deleteWishlist;
    this.submitButton = submitButton;
  }

  @NonNull
  public static DeleteWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeleteWishlistFragmentBinding>inflateInternal(inflater, R.layout.delete_wishlist_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteWishlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container at inflation time.
    return ViewDataBinding.<DeleteWishlistFragmentBinding>inflateInternal(inflater, R.layout.delete_wishlist_fragment, null, false, component);
  }

  public static DeleteWishlistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteWishlistFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Gives DataBindingUtil the layout id so it can select the binding class for view, then casts
    // the result to this type.
    return (DeleteWishlistFragmentBinding)bind(component, view, R.layout.delete_wishlist_fragment);
  }
}
