/*
 * Holds the four views of the review list layout as public fields and provides the factory methods
 * that inflate or bind that layout. Each inflate overload without a component passes
 * DataBindingUtil's default component to its deprecated twin, which calls inflateInternal with
 * R.layout.activity_review_list. bind does the same through ViewDataBinding's bind.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;

/**
 * Binding for activity_review_list: the review list screen, its back button, scroller, list and loading spinner.
 */
public abstract class ActivityReviewListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButtonBookInfoAct;

  @NonNull
  public final NestedScrollView nestedScrollRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView reviewRecycler;

  /**
   * Called by the generated implementation with views it has already resolved; _localFieldCount is
   * the number of observed fields and is passed on to the base class.
   */
  protected ActivityReviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButtonBookInfoAct, NestedScrollView nestedScrollRecycler, ProgressBar progressBar, RecyclerView reviewRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButtonBookInfoAct = backButtonBookInfoAct;
    this.nestedScrollRecycler = nestedScrollRecycler;
    this.progressBar = progressBar;
    this.reviewRecycler = reviewRecycler;
  }

  @NonNull
  public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewListBinding>inflateInternal(inflater, R.layout.activity_review_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewListBinding>inflateInternal(inflater, R.layout.activity_review_list, null, false, component);
  }

  public static ActivityReviewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivityReviewListBinding)bind(component, view, R.layout.activity_review_list);
  }
}
