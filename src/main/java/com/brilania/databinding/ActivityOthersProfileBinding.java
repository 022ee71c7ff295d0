/*
 * Gives typed, non-null access to the views of the activity_others_profile layout, and to the
 * binding of a shimmer layout included in it. A concrete subclass locates each view in the
 * inflated tree and passes it to the protected constructor. The constructor stores each one in a
 * final field and registers the shimmer binding as a child. Callers get an instance either from
 * the inflate overloads, which build the tree from the layout, or from bind, which wraps a tree
 * that already exists. Each overload without a component argument forwards with DataBindingUtil's
 * default component.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brilania.R;
import com.brilania.utils.TextViewWithFont;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityOthersProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * An animated loading indicator, separate from the platform ProgressBar held in progressBar.
   */
  @NonNull
  public final AVLoadingIndicatorView avlProgressBar;

  @NonNull
  public final RelativeLayout cardFollow;

  @NonNull
  public final CardView cardFollowPostsLay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProfileSettings;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTickMark;

  @NonNull
  public final RelativeLayout layFollow;

  @NonNull
  public final LinearLayout layFollowers;

  @NonNull
  public final LinearLayout layFollowing;

  @NonNull
  public final CoordinatorLayout layFull;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final LinearLayout layPosts;

  @NonNull
  public final LinearLayout layPostsFollowersFollow;

  @NonNull
  public final RelativeLayout layProfile;

  @NonNull
  public final RelativeLayout loaderlay;

  @NonNull
  public final RelativeLayout mainContainer;

  /**
   * A TabLayout despite the name. This class only exposes the view and attaches no listeners to
   * it.
   */
  @NonNull
  public final TabLayout mylibSelectorTabs;

  @NonNull
  public final RelativeLayout profileDetailsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlRecyclerview;

  /**
   * A child binding rather than a View, so the shimmer views are reached through it.
   */
  @NonNull
  public final ShimmerLayoutBinding skeltonShimmerLayout;

  @NonNull
  public final TextViewWithFont txtAboutUser;

  @NonNull
  public final TextViewWithFont txtFollow;

  @NonNull
  public final TextViewWithFont txtFollowersCount;

  @NonNull
  public final TextViewWithFont txtFollowingCount;

  @NonNull
  public final TextViewWithFont txtPostsCount;

  @NonNull
  public final TextViewWithFont txtProfileUsername;

  @NonNull
  public final ImageView userImage;

  /**
   * Parameters follow the field declaration order. A subclass must supply them one for one, each
   * already cast to its declared type.
   */
  protected ActivityOthersProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, AVLoadingIndicatorView avlProgressBar,
      RelativeLayout cardFollow, CardView cardFollowPostsLay, ImageView ivBack,
      ImageView ivProfileSettings, ImageView ivSettings, ImageView ivShare, ImageView ivTickMark,
      RelativeLayout layFollow, LinearLayout layFollowers, LinearLayout layFollowing,
      CoordinatorLayout layFull, RelativeLayout layHeader, LinearLayout layPosts,
      LinearLayout layPostsFollowersFollow, RelativeLayout layProfile, RelativeLayout loaderlay,
      RelativeLayout mainContainer, TabLayout mylibSelectorTabs, RelativeLayout profileDetailsLayout,
      ProgressBar progressBar, RelativeLayout rlRecyclerview, ShimmerLayoutBinding skeltonShimmerLayout,
      TextViewWithFont txtAboutUser, TextViewWithFont txtFollow, TextViewWithFont txtFollowersCount,
      TextViewWithFont txtFollowingCount, TextViewWithFont txtPostsCount,
      TextViewWithFont txtProfileUsername, ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.avlProgressBar = avlProgressBar;
    this.cardFollow = cardFollow;
    this.cardFollowPostsLay = cardFollowPostsLay;
    this.ivBack = ivBack;
    this.ivProfileSettings = ivProfileSettings;
    this.ivSettings = ivSettings;
    this.ivShare = ivShare;
    this.ivTickMark = ivTickMark;
    this.layFollow = layFollow;
    this.layFollowers = layFollowers;
    this.layFollowing = layFollowing;
    this.layFull = layFull;
    this.layHeader = layHeader;
    this.layPosts = layPosts;
    this.layPostsFollowersFollow = layPostsFollowersFollow;
    this.layProfile = layProfile;
    this.loaderlay = loaderlay;
    this.mainContainer = mainContainer;
    this.mylibSelectorTabs = mylibSelectorTabs;
    this.profileDetailsLayout = profileDetailsLayout;
    this.progressBar = progressBar;
    this.rlRecyclerview = rlRecyclerview;
    this.skeltonShimmerLayout = skeltonShimmerLayout;
    // Makes the shimmer binding a child, so calls passed down to children, such as the lifecycle
    // owner and invalidation, reach it. It reads the field, so it must follow the assignment
    // above.
    setContainedBinding(this.skeltonShimmerLayout);
    this.txtAboutUser = txtAboutUser;
    this.txtFollow = txtFollow;
    this.txtFollowersCount = txtFollowersCount;
    this.txtFollowingCount = txtFollowingCount;
    this.txtPostsCount = txtPostsCount;
    this.txtProfileUsername = txtProfileUsername;
    this.userImage = userImage;
  }

  @NonNull
  public static ActivityOthersProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether the inflated root is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOthersProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null. The concrete subclass returned is chosen by the data binding
    // mapper for activity_others_profile.
    return ViewDataBinding.<ActivityOthersProfileBinding>inflateInternal(inflater, R.layout.activity_others_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOthersProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOthersProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached and without
    // parent layout params.
    return ViewDataBinding.<ActivityOthersProfileBinding>inflateInternal(inflater, R.layout.activity_others_profile, null, false, component);
  }

  public static ActivityOthersProfileBinding bind(@NonNull View view) {
    // For a view tree inflated without data binding whose root is this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOthersProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_others_profile.
    return (ActivityOthersProfileBinding)bind(component, view, R.layout.activity_others_profile);
  }
}
