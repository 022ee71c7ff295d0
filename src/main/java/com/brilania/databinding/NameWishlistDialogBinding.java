/*
 * Gives typed access to the views of name_wishlist_dialog: the text field and its container, its
 * label, the counter text and the create button. The constructor only stores views a subclass has
 * already resolved. The static factories either inflate the layout or bind an existing view, using
 * DataBindingUtil's default component when none is passed.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brilania.R;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.TextViewWithFont;

/**
 * Binding for name_wishlist_dialog: the outlined name field with its floating label, the length
 * counter and the create button.
 */
public abstract class NameWishlistDialogBinding extends ViewDataBinding {
  @NonNull
  public final ButtonWithFont createWishlist;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final TextViewWithFont noOfWords;

  @NonNull
  public final EditText wishlistName;

  @NonNull
  public final ConstraintLayout wishlistNameLayout;

  /**
   * A subclass must pass the views in this order: button, label, counter, text field, then field
   * container.
   */
  protected NameWishlistDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonWithFont createWishlist, MaterialTextView nameText, TextViewWithFont noOfWords,
      EditText wishlistName, ConstraintLayout wishlistNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createWishlist = createWishlist;
    this.nameText = nameText;
    this.noOfWords = noOfWords;
    this.wishlistName = wishlistName;
    this.wishlistNameLayout = wishlistNameLayout;
  }

  @NonNull
  public static NameWishlistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameWishlistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the dialog tree is added to root, which must then be non-null.
    return ViewDataBinding.<NameWishlistDialogBinding>inflateInternal(inflater, R.layout.name_wishlist_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NameWishlistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameWishlistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, leaving the root free to be placed by the caller.
    return ViewDataBinding.<NameWishlistDialogBinding>inflateInternal(inflater, R.layout.name_wishlist_dialog, null, false, component);
  }

  public static NameWishlistDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from name_wishlist_dialog, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NameWishlistDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library find or build the matching binding for view.
    return (NameWishlistDialogBinding)bind(component, view, R.layout.name_wishlist_dialog);
  }
}
