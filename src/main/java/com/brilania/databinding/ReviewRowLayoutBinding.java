/*
 * Holds final references to the eighteen views of one review row: the reviewer's name, photo, date
 * and rating, the like and delete controls, and the author reply block. Static factories inflate
 * or bind review_row_layout, and every one of them ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The runtime returns the generated subclass, which
 * casts the mapped views and passes them to the protected constructor. The fields are set once
 * there, so each row's views are found a single time instead of by repeated lookups.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for review_row_layout: one review with its author's reply block.
 */
public abstract class ReviewRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont authorDate;

  @NonNull
  public final ImageView authorIcon;

  /**
   * authorProfileImage and profileImage use the de.hdodenhof CircleImageView, which draws its
   * image clipped to a circle; authorIcon and menuIcon are plain ImageView.
   */
  @NonNull
  public final CircleImageView authorProfileImage;

  @NonNull
  public final TextViewWithFont authorReplyContent;

  @NonNull
  public final ConstraintLayout authorReplyLayout;

  @NonNull
  public final TextViewWithFont authorUserName;

  @NonNull
  public final TextViewWithFont date;

  @NonNull
  public final TextViewWithFont deleteAuthorReply;

  @NonNull
  public final TextViewWithFont deleteReply;

  @NonNull
  public final TextViewWithFont hideReply;

  @NonNull
  public final AppCompatCheckBox likeCheckBox;

  @NonNull
  public final TextViewWithFont likeText;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextViewWithFont reviewContent;

  /**
   * RatingBar holds its value as a float, which is set with setRating.
   */
  @NonNull
  public final RatingBar reviewRatingBar;

  @NonNull
  public final TextViewWithFont userName;

  @NonNull
  public final ConstraintLayout usersReview;

  /**
   * Parameters follow the fields' alphabetical order, and the subclass must pass its casts in
   * exactly this order. Ten of them are TextViewWithFont, so a swap compiles and silently binds
   * the wrong view.
   */
  protected ReviewRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont authorDate,
      ImageView authorIcon,
      CircleImageView authorProfileImage,
      TextViewWithFont authorReplyContent,
      ConstraintLayout authorReplyLayout,
      TextViewWithFont authorUserName,
      TextViewWithFont date,
      TextViewWithFont deleteAuthorReply,
      TextViewWithFont deleteReply,
      TextViewWithFont hideReply,
      AppCompatCheckBox likeCheckBox,
      TextViewWithFont likeText,
      ImageView menuIcon,
      CircleImageView profileImage,
      TextViewWithFont reviewContent,
      RatingBar reviewRatingBar,
      TextViewWithFont userName,
      ConstraintLayout usersReview) {
    // _localFieldCount sizes the base class's table of observed fields and is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorDate = authorDate;
    this.authorIcon = authorIcon;
    this.authorProfileImage = authorProfileImage;
    this.authorReplyContent = authorReplyContent;
    this.authorReplyLayout = authorReplyLayout;
    this.authorUserName = authorUserName;
    this.date = date;
    this.deleteAuthorReply = deleteAuthorReply;
    this.deleteReply = deleteReply;
    this.hideReply = hideReply;
    this.likeCheckBox = likeCheckBox;
    this.likeText = likeText;
    this.menuIcon = menuIcon;
    this.profileImage = profileImage;
    this.reviewContent = reviewContent;
    this.reviewRatingBar = reviewRatingBar;
    this.userName = userName;
    this.usersReview = usersReview;
  }

  @NonNull
  public static ReviewRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent still supplies layout params for the row root, but the
    // row is not added to it.
    return ViewDataBinding.<ReviewRowLayoutBinding>inflateInternal(inflater, R.layout.review_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReviewRowLayoutBinding>inflateInternal(inflater, R.layout.review_row_layout, null, false, component);
  }

  public static ReviewRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated review_row_layout, because the layout id selects which
    // binding class the runtime builds.
    return (ReviewRowLayoutBinding)bind(component, view, R.layout.review_row_layout);
  }
}
