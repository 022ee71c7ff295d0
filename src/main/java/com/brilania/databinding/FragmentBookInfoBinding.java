/*
 * Gives typed access to the TabLayout of the fragment_book_info layout and static factories that
 * inflate the layout or attach to an existing view. The two-argument and three-argument inflate
 * calls, and the one-argument bind, fill in DataBindingUtil's default component and forward to
 * their overloads that take a component. Those overloads pass R.layout.fragment_book_info to
 * ViewDataBinding.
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
 * Binding for fragment_book_info: the tab strip of a book page.
 */
public abstract class FragmentBookInfoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Called by the concrete subclass with the view already cast from its mapped slot. The local
   * field count it passes is 0.
   */
  protected FragmentBookInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the view is added to root; otherwise root, which may be null, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookInfoBinding>inflateInternal(inflater, R.layout.fragment_book_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor sized by a container.
    return ViewDataBinding.<FragmentBookInfoBinding>inflateInternal(inflater, R.layout.fragment_book_info, null, false, component);
  }

  public static FragmentBookInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a fragment_book_info layout.
    return (FragmentBookInfoBinding)bind(component, view, R.layout.fragment_book_info);
  }
}
