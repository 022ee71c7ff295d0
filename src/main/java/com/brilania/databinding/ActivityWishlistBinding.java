/*
 * Gives typed access to the views of the activity_wishlist layout: a back button, a menu icon, a
 * title, a list inside a nested scroll view, an empty-state block and a progress bar. Callers get
 * an instance from one of the static inflate or bind methods. Each of these ends in the
 * data-binding library handling R.layout.activity_wishlist and returning the concrete subclass.
 * The constructor only stores the views it is handed, so the subclass must find them in the
 * inflated tree. The non-deprecated overloads pass DataBindingUtil's default component to their
 * deprecated counterparts, which do the work.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public abstract class ActivityWishlistBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so a binding points at the same
   * view objects for its whole life.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextViewWithFont emptyText1;

  @NonNull
  public final ConstraintLayout emptyWishlistMessage;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final NestedScrollView nestedScrollRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewWithFont wishlistName;

  @NonNull
  public final RecyclerView wishlistRecycler;

  protected ActivityWishlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextViewWithFont emptyText1, ConstraintLayout emptyWishlistMessage,
      ImageView menuIcon, NestedScrollView nestedScrollRecycler, ProgressBar progressBar,
      TextViewWithFont wishlistName, RecyclerView wishlistRecycler) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityWishlistBindingImpl passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.emptyText1 = emptyText1;
    this.emptyWishlistMessage = emptyWishlistMessage;
    this.menuIcon = menuIcon;
    this.nestedScrollRecycler = nestedScrollRecycler;
    this.progressBar = progressBar;
    this.wishlistName = wishlistName;
    this.wishlistRecycler = wishlistRecycler;
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the application-wide default component, which is null unless one was registered
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding the library builds for that layout id.
    return ViewDataBinding.<ActivityWishlistBinding>inflateInternal(inflater, R.layout.activity_wishlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached, and its XML layout parameters
    // are not resolved against any container.
    return ViewDataBinding.<ActivityWishlistBinding>inflateInternal(inflater, R.layout.activity_wishlist, null, false, component);
  }

  public static ActivityWishlistBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_wishlist, for example by setContentView, without
    // inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityWishlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the cast narrows it to this
    // layout's binding.
    return (ActivityWishlistBinding)bind(component, view, R.layout.activity_wishlist);
  }
}
