/*
 * Declares the typed binding for the author layout, exposing its two text views. Static factories
 * either inflate R.layout.fragment_author or wrap an existing view. All of them go through
 * ViewDataBinding, which returns the concrete subclass. That subclass supplies the views to the
 * protected constructor.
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

public abstract class FragmentAuthorBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont aboutAuthor;

  @NonNull
  public final TextViewWithFont aboutTheAuthorText;

  /**
   * Subclasses pass aboutAuthor before aboutTheAuthorText, matching this parameter order, whatever
   * slots the views came from.
   */
  protected FragmentAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont aboutAuthor, TextViewWithFont aboutTheAuthorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutAuthor = aboutAuthor;
    this.aboutTheAuthorText = aboutTheAuthorText;
  }

  @NonNull
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, the parent only provides layout parameters and the view is
    // returned unattached.
    return ViewDataBinding.<FragmentAuthorBinding>inflateInternal(inflater, R.layout.fragment_author, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentAuthorBinding>inflateInternal(inflater, R.layout.fragment_author, null, false, component);
  }

  public static FragmentAuthorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from fragment_author; otherwise the cast fails.
    return (FragmentAuthorBinding)bind(component, view, R.layout.fragment_author);
  }
}
