/*
 * Exposes the web view layout's close button, title and domain texts, progress bar and WebView as
 * public fields filled by the constructor. The inflate overloads that omit a component fill in
 * DataBindingUtil's default and pass through to the deprecated ones, which call inflateInternal
 * with R.layout.activity_web_view. bind looks up the binding of an existing view and casts it.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

/**
 * Binding for activity_web_view: the in-app browser's header, progress bar and web view.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar awvProgressBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextViewWithFont domainName;

  @NonNull
  public final TextViewWithFont headerTitle;

  @NonNull
  public final WebView webView;

  /**
   * The views arrive already found and cast by the generated subclass; the parameter order must
   * match its argument order.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar awvProgressBar, ImageView closeButton, TextViewWithFont domainName,
      TextViewWithFont headerTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awvProgressBar = awvProgressBar;
    this.closeButton = closeButton;
    this.domainName = domainName;
    this.headerTitle = headerTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters when present; attachToRoot true also adds the new view to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false: the view is inflated detached.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_web_view.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
