/*
 * Holds typed handles to the book and author texts of fragment_summary_about_book and to its
 * included review binding, with factories that inflate the layout or bind an existing view.
 * Overloads lacking a component fetch DataBindingUtil's default and delegate to the deprecated
 * ones, which call inflateInternal or bind with this layout id.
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
 * Binding for fragment_summary_about_book: an insight's "what it is about" tab with the included review block.
 */
public abstract class FragmentSummaryAboutBookBinding extends ViewDataBinding {
  @NonNull
  public final AboutBooksReviewLayoutBinding reviewLayout;

  @NonNull
  public final TextViewWithFont txtAboutAuthor;

  @NonNull
  public final TextViewWithFont txtAboutBook;

  /**
   * A subclass must pass its slots in this parameter order: include, author text, then book text.
   */
  protected FragmentSummaryAboutBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AboutBooksReviewLayoutBinding reviewLayout, TextViewWithFont txtAboutAuthor, TextViewWithFont txtAboutBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewLayout = reviewLayout;
    // Marks reviewLayout as contained in this binding, so rebind requests from the include are
    // routed through this parent.
    setContainedBinding(this.reviewLayout);
    this.txtAboutAuthor = txtAboutAuthor;
    this.txtAboutBook = txtAboutBook;
  }

  @NonNull
  public static FragmentSummaryAboutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSummaryAboutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree joins root, which then must not be null.
    return ViewDataBinding.<FragmentSummaryAboutBookBinding>inflateInternal(inflater, R.layout.fragment_summary_about_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSummaryAboutBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSummaryAboutBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no container layout params.
    return ViewDataBinding.<FragmentSummaryAboutBookBinding>inflateInternal(inflater, R.layout.fragment_summary_about_book, null, false, component);
  }

  public static FragmentSummaryAboutBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSummaryAboutBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSummaryAboutBookBinding)bind(component, view, R.layout.fragment_summary_about_book);
  }
}
