/*
 * Holds direct references to the six text views of the fragment_book_details layout and offers
 * static ways to inflate it or attach it to an existing view. Each overload without a component
 * fills in DataBindingUtil's default component and delegates to the overload that takes one. That
 * overload hands R.layout.fragment_book_details to ViewDataBinding. The fields are final and are
 * set once by the constructor, whose subclass supplies them from the mapped view slots.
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
 * Binding for fragment_book_details: the details tab of a book page.
 */
public abstract class FragmentBookDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont txtAdultYn;

  @NonNull
  public final TextViewWithFont txtDurationTime;

  @NonNull
  public final TextViewWithFont txtIsbnNumber;

  @NonNull
  public final TextViewWithFont txtLanguage;

  @NonNull
  public final TextViewWithFont txtNoPages;

  @NonNull
  public final TextViewWithFont txtPublisherName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * FragmentBookDetailsBindingImpl passes 0. The view parameters are in name order, not layout
   * order.
   */
  protected FragmentBookDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont txtAdultYn, TextViewWithFont txtDurationTime, TextViewWithFont txtIsbnNumber, TextViewWithFont txtLanguage, TextViewWithFont txtNoPages, TextViewWithFont txtPublisherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAdultYn = txtAdultYn;
    this.txtDurationTime = txtDurationTime;
    this.txtIsbnNumber = txtIsbnNumber;
    this.txtLanguage = txtLanguage;
    this.txtNoPages = txtNoPages;
    this.txtPublisherName = txtPublisherName;
  }

  @NonNull
  public static FragmentBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding with this layout id, so the result is the concrete
    // binding for fragment_book_details, returned as this abstract type.
    return ViewDataBinding.<FragmentBookDetailsBinding>inflateInternal(inflater, R.layout.fragment_book_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the inflated view is not attached and gets no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentBookDetailsBinding>inflateInternal(inflater, R.layout.fragment_book_details, null, false, component);
  }

  public static FragmentBookDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_book_details layout, since the
    // lookup is keyed by that layout id.
    return (FragmentBookDetailsBinding)bind(component, view, R.layout.fragment_book_details);
  }
}
