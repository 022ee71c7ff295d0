/*
 * Gives typed access to the TabLayout of the fragment_insights_info layout, plus static inflate
 * and bind helpers. The overloads that lack a component supply DataBindingUtil's default one and
 * call the overload that takes it, which passes R.layout.fragment_insights_info to
 * ViewDataBinding. The subclass sets tabLayout once, through the protected constructor.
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
 * Binding for fragment_insights_info: the tab strip of an insight's page.
 */
public abstract class FragmentInsightsInfoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The subclass supplies the TabLayout from its mapped slot and passes 0 as the local field
   * count.
   */
  protected FragmentInsightsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentInsightsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the view is added to root or only takes layout parameters from
    // it; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInsightsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is looked up by this layout id, so the instance returned is the concrete binding
    // for fragment_insights_info.
    return ViewDataBinding.<FragmentInsightsInfoBinding>inflateInternal(inflater, R.layout.fragment_insights_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInsightsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInsightsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is left unattached and has no container layout parameters.
    return ViewDataBinding.<FragmentInsightsInfoBinding>inflateInternal(inflater, R.layout.fragment_insights_info, null, false, component);
  }

  public static FragmentInsightsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsightsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a fragment_insights_info layout.
    return (FragmentInsightsInfoBinding)bind(component, view, R.layout.fragment_insights_info);
  }
}
