/*
 * Exposes the twelve views of the sample-complete layout as public fields set once by the
 * constructor; among them are the buy button with its progress bar, the author line and two lists.
 * Static inflate overloads without a component supply DataBindingUtil's default component and
 * delegate to the deprecated overloads, which call inflateInternal with
 * R.layout.activity_sample_complete. bind casts the binding found for an existing view.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.TextViewWithFont;

/**
 * Binding for activity_sample_complete: the page shown when a sample ends.
 */
public abstract class ActivitySampleCompleteBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont authorName;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ButtonWithFont backToDetails;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final ButtonWithFont buyButton;

  @NonNull
  public final TextViewWithFont followAuthor;

  @NonNull
  public final RecyclerView moreFromAuthorRecycler;

  @NonNull
  public final TextViewWithFont moreFromauthorText;

  @NonNull
  public final NestedScrollView nestedMainScroll;

  @NonNull
  public final ProgressBar progressBuyButton;

  @NonNull
  public final RecyclerView suggestedListRecyclerView;

  @NonNull
  public final TextViewWithFont txtBookName;

  /**
   * Parameters arrive in the same alphabetical order as the fields. The generated subclass casts
   * each one from its slot in the bindings array, so reordering them breaks that mapping.
   */
  protected ActivitySampleCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont authorName, ImageView backButton, ButtonWithFont backToDetails, ImageView bookImage, ButtonWithFont buyButton, TextViewWithFont followAuthor, RecyclerView moreFromAuthorRecycler, TextViewWithFont moreFromauthorText, NestedScrollView nestedMainScroll, ProgressBar progressBuyButton, RecyclerView suggestedListRecyclerView, TextViewWithFont txtBookName) {
    // _localFieldCount tells the base class how many observed fields to track; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = authorName;
    this.backButton = backButton;
    this.backToDetails = backToDetails;
    this.bookImage = bookImage;
    this.buyButton = buyButton;
    this.followAuthor = followAuthor;
    this.moreFromAuthorRecycler = moreFromAuthorRecycler;
    this.moreFromauthorText = moreFromauthorText;
    this.nestedMainScroll = nestedMainScroll;
    this.progressBuyButton = progressBuyButton;
    this.suggestedListRecyclerView = suggestedListRecyclerView;
    this.txtBookName = txtBookName;
  }

  @NonNull
  public static ActivitySampleCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when it is given, it supplies layout parameters, and attachToRoot decides
    // whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySampleCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySampleCompleteBinding>inflateInternal(inflater, R.layout.activity_sample_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySampleCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySampleCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySampleCompleteBinding>inflateInternal(inflater, R.layout.activity_sample_complete, null, false, component);
  }

  public static ActivitySampleCompleteBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySampleCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the cast assumes the view really came
    // from activity_sample_complete.
    return (ActivitySampleCompleteBinding)bind(component, view, R.layout.activity_sample_complete);
  }
}
