/*
 * Declares the typed handle to the no-author-data text of fragment_who_is_it_for and the factories
 * that create the binding. Overloads without a component use DataBindingUtil's default component
 * and forward to the deprecated overloads, which inflate or bind using this layout id.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

/**
 * Binding for fragment_who_is_it_for: an insight's "who is it for" tab.
 */
public abstract class FragmentWhoIsItForBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont txtNoAuthorDataAvailable;

  /**
   * The subclass shown passes 0 local fields, as nothing in this layout is observed.
   */
  protected FragmentWhoIsItForBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont txtNoAuthorDataAvailable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtNoAuthorDataAvailable = txtNoAuthorDataAvailable;
  }

  @NonNull
  public static FragmentWhoIsItForBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWhoIsItForBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false; when it is true, the tree is added to
    // root.
    return ViewDataBinding.<FragmentWhoIsItForBinding>inflateInternal(inflater, R.layout.fragment_who_is_it_for, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWhoIsItForBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWhoIsItForBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left detached, so the caller adds the root to a container
    // itself.
    return ViewDataBinding.<FragmentWhoIsItForBinding>inflateInternal(inflater, R.layout.fragment_who_is_it_for, null, false, component);
  }

  public static FragmentWhoIsItForBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWhoIsItForBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to find or create the binding for an already inflated view.
    return (FragmentWhoIsItForBinding)bind(component, view, R.layout.fragment_who_is_it_for);
  }
}
