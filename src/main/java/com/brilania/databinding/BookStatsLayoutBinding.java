/*
 * Declares the typed view holder for the book_stats_layout resource. Eleven final fields expose
 * its views: three TextViewWithFont values, three ImageView icons, three LinearLayout rows, and a
 * top and a bottom View. A subclass sets them once through the protected constructor. The inflate
 * overloads build a new tree from that resource through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an already inflated view. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public abstract class BookStatsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont bookRecommended;

  @NonNull
  public final TextViewWithFont bookTime;

  @NonNull
  public final TextViewWithFont bookViews;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView recommendedIcon;

  @NonNull
  public final LinearLayout recommendedLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final LinearLayout viewLayout;

  /**
   * Takes the views in alphabetical parameter order, not layout order, so a subclass must match
   * each argument to its field by position. _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected BookStatsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont bookRecommended, TextViewWithFont bookTime, TextViewWithFont bookViews,
      View bottomView, ImageView clockIcon, ImageView recommendedIcon,
      LinearLayout recommendedLayout, LinearLayout timeLayout, View topView, ImageView viewIcon,
      LinearLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookRecommended = bookRecommended;
    this.bookTime = bookTime;
    this.bookViews = bookViews;
    this.bottomView = bottomView;
    this.clockIcon = clockIcon;
    this.recommendedIcon = recommendedIcon;
    this.recommendedLayout = recommendedLayout;
    this.timeLayout = timeLayout;
    this.topView = topView;
    this.viewIcon = viewIcon;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static BookStatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null unless the app has set one,
    // and follows the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookStatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root only supplies layout parameters.
    // Either way, the result binds the newly inflated tree, not root.
    return ViewDataBinding.<BookStatsLayoutBinding>inflateInternal(inflater, R.layout.book_stats_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BookStatsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookStatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root gets no layout parameters
    // from a container at inflation time.
    return ViewDataBinding.<BookStatsLayoutBinding>inflateInternal(inflater, R.layout.book_stats_layout, null, false, component);
  }

  public static BookStatsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookStatsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.book_stats_layout so DataBindingUtil can pick the matching binding class for
    // view, then casts the result to this type.
    return (BookStatsLayoutBinding)bind(component, view, R.layout.book_stats_layout);
  }
}
