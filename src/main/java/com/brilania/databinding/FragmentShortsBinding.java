/*
 * Gives typed access to the fragment_shorts layout: the dots strip, the sections list, the
 * SliderLayout banner and the banner shimmer, which is its own nested binding. Static inflate and
 * bind overloads without a component supply DataBindingUtil's default and forward to overloads
 * that pass R.layout.fragment_shorts to ViewDataBinding. The constructor stores the views and
 * registers the nested shimmer binding with this one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.brilania.R;

/**
 * Binding for fragment_shorts: the banner slider with its dots and shimmer, and the list of shorts
 * sections.
 */
public abstract class FragmentShortsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final RecyclerView sectionRecyclerView;

  /**
   * A binding of its own rather than a view, so its views are reached through its fields.
   */
  @NonNull
  public final BannerShimmerLayoutBinding shortsBanner;

  @NonNull
  public final SliderLayout sliderLayoutBanner;

  protected FragmentShortsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dotsLayout, RecyclerView sectionRecyclerView,
      BannerShimmerLayoutBinding shortsBanner, SliderLayout sliderLayoutBanner) {
    // The superclass must be set up before setContainedBinding, which links the nested binding to
    // this one.
    super(_bindingComponent, _root, _localFieldCount);
    this.dotsLayout = dotsLayout;
    this.sectionRecyclerView = sectionRecyclerView;
    this.shortsBanner = shortsBanner;
    // Registers the nested binding as contained in this one, so the nested binding's rebind
    // requests go through this binding.
    setContainedBinding(this.shortsBanner);
    this.sliderLayoutBanner = sliderLayoutBanner;
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the view is added to root; otherwise root, which may be null, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShortsBinding>inflateInternal(inflater, R.layout.fragment_shorts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is not attached and takes no container layout parameters.
    return ViewDataBinding.<FragmentShortsBinding>inflateInternal(inflater, R.layout.fragment_shorts, null, false, component);
  }

  public static FragmentShortsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShortsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_shorts layout.
    return (FragmentShortsBinding)bind(component, view, R.layout.fragment_shorts);
  }
}
