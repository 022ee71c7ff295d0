/*
 * Exposes the single text view of keyword_row_layout and static factories for it. Inflate
 * overloads without a component supply DataBindingUtil's default one and call the deprecated
 * overloads, which inflate with this layout id. The bind pair wraps a view already inflated from
 * the layout.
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
 * Binding for keyword_row_layout: one keyword chip.
 */
public abstract class KeywordRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont aboutBookText;

  /**
   * The text view arrives already resolved from the subclass's slot array; this class only stores
   * it.
   */
  protected KeywordRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont aboutBookText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutBookText = aboutBookText;
  }

  @NonNull
  public static KeywordRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeywordRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned root is not yet
    // added to it.
    return ViewDataBinding.<KeywordRowLayoutBinding>inflateInternal(inflater, R.layout.keyword_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static KeywordRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeywordRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root is passed at all, so the row root gets no layout params until it is added somewhere.
    return ViewDataBinding.<KeywordRowLayoutBinding>inflateInternal(inflater, R.layout.keyword_row_layout, null, false, component);
  }

  public static KeywordRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeywordRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (KeywordRowLayoutBinding)bind(component, view, R.layout.keyword_row_layout);
  }
}
