/*
 * Declares the typed TabLayout handle for fragment_shorts_info, plus static factories that inflate
 * the layout or attach to a view already inflated from it. Each overload without a component
 * passes DataBindingUtil's default component to its deprecated twin, which makes the real call
 * with the layout id.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brilania.R;

/**
 * Binding for fragment_shorts_info: the tab strip of a short's page.
 */
public abstract class FragmentShortsInfoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The local field count is the number of observed slots a subclass tracks; the subclass shown
   * passes 0.
   */
  protected FragmentShortsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentShortsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the tree is added to root, so root must then be non-null. The
    // return value is still the binding, not root.
    return ViewDataBinding.<FragmentShortsInfoBinding>inflateInternal(inflater, R.layout.fragment_shorts_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShortsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return ViewDataBinding.<FragmentShortsInfoBinding>inflateInternal(inflater, R.layout.fragment_shorts_info, null, false, component);
  }

  public static FragmentShortsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShortsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShortsInfoBinding)bind(component, view, R.layout.fragment_shorts_info);
  }
}
