/*
 * Gives typed access to the two named views of the banner_shimmer_layout layout: the shimmer
 * library's ShimmerFrameLayout and a LinearLayout named bannerSkeleton. Instances come from the
 * static inflate and bind methods, which pass R.layout.banner_shimmer_layout to the data-binding
 * library and return its concrete binding. The non-deprecated overloads supply DataBindingUtil's
 * default component and forward to the deprecated ones.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brilania.R;

public abstract class BannerShimmerLayoutBinding extends ViewDataBinding {
  /**
   * Both fields are final and set once by the constructor.
   */
  @NonNull
  public final ShimmerFrameLayout bannerShimmer;

  @NonNull
  public final LinearLayout bannerSkeleton;

  protected BannerShimmerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout bannerShimmer, LinearLayout bannerSkeleton) {
    // The count of observable fields passes straight through to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerShimmer = bannerShimmer;
    this.bannerSkeleton = bannerSkeleton;
  }

  @NonNull
  public static BannerShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static BannerShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the shimmer layout into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<BannerShimmerLayoutBinding>inflateInternal(inflater, R.layout.banner_shimmer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BannerShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static BannerShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned root detached, and its XML layout parameters are not
    // resolved.
    return ViewDataBinding.<BannerShimmerLayoutBinding>inflateInternal(inflater, R.layout.banner_shimmer_layout, null, false, component);
  }

  public static BannerShimmerLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from banner_shimmer_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static BannerShimmerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this layout's binding.
    return (BannerShimmerLayoutBinding)bind(component, view, R.layout.banner_shimmer_layout);
  }
}
