/*
 * Declares the typed binding for the book-details layout: eight text and container views, plus the
 * binding of an included review layout. Callers get an instance from the static inflate or bind
 * factories. These pass R.layout.fragment_about_book to ViewDataBinding, which creates the
 * concrete subclass. That subclass fills these fields through the protected constructor.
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

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public abstract class FragmentAboutBookBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont aboutBookText;

  @NonNull
  public final TextViewWithFont aboutTheBookText;

  @NonNull
  public final TextViewWithFont informationText;

  @NonNull
  public final TextViewWithFont language;

  /**
   * Holds the included layout's own binding rather than a view; its views are reached through this
   * object.
   */
  @NonNull
  public final AboutBooksReviewLayoutBinding reviewLayout;

  @NonNull
  public final LinearLayout shortsDetailsPage;

  @NonNull
  public final TextViewWithFont shortsLanguage;

  @NonNull
  public final TextViewWithFont txtDurationShort;

  @NonNull
  public final TextViewWithFont txtDurationTimeShort;

  /**
   * Parameters come in the same alphabetical order as the fields; subclasses must keep that order
   * when passing mapped views.
   */
  protected FragmentAboutBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont aboutBookText, TextViewWithFont aboutTheBookText,
      TextViewWithFont informationText, TextViewWithFont language,
      AboutBooksReviewLayoutBinding reviewLayout, LinearLayout shortsDetailsPage,
      TextViewWithFont shortsLanguage, TextViewWithFont txtDurationShort,
      TextViewWithFont txtDurationTimeShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutBookText = aboutBookText;
    this.aboutTheBookText = aboutTheBookText;
    this.informationText = informationText;
    this.language = language;
    this.reviewLayout = reviewLayout;
    // Links the included binding to this one as its container, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.reviewLayout);
    this.shortsDetailsPage = shortsDetailsPage;
    this.shortsLanguage = shortsLanguage;
    this.txtDurationShort = txtDurationShort;
    this.txtDurationTimeShort = txtDurationTimeShort;
  }

  @NonNull
  public static FragmentAboutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the new view stays
    // detached.
    return ViewDataBinding.<FragmentAboutBookBinding>inflateInternal(inflater, R.layout.fragment_about_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<FragmentAboutBookBinding>inflateInternal(inflater, R.layout.fragment_about_book, null, false, component);
  }

  public static FragmentAboutBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_about_book; the included review binding
    // is mapped along with it.
    return (FragmentAboutBookBinding)bind(component, view, R.layout.fragment_about_book);
  }
}
