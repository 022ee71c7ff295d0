/*
 * Gives typed, non-null access to the views of the activity_book_info_sections layout, and to the
 * binding of the stats layout included inside it. A concrete subclass finds every view in the
 * inflated tree and passes them to the protected constructor, which stores them in final fields.
 * Callers get an instance either from the inflate overloads, which build the tree from the layout,
 * or from bind, which wraps a tree that already exists. Each overload without a component argument
 * forwards with DataBindingUtil's default component.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.brilania.R;
import com.brilania.utils.ButtonWithProgress;
import com.brilania.utils.TextViewWithFont;

public abstract class ActivityBookInfoSectionsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView authorRecyclerView;

  @NonNull
  public final ImageView backButtonBookInfoAct;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final RatingBar bookRatingBar;

  /**
   * Unlike the other fields, this holds a child binding rather than a View. The stats views are
   * reached through it, for example with bookStatLayout.getRoot().
   */
  @NonNull
  public final BookStatsLayoutBinding bookStatLayout;

  @NonNull
  public final ButtonWithProgress btnFullReadNow;

  @NonNull
  public final LinearLayout buttonLay;

  @NonNull
  public final ButtonWithProgress buyButton;

  @NonNull
  public final CardView cardBookImage;

  /**
   * Despite its name, this field is typed as a NestedScrollView, not a coordinator layout.
   */
  @NonNull
  public final NestedScrollView coordinatorLayout;

  @NonNull
  public final ImageView imgAddWishList;

  @NonNull
  public final ImageView imgGenre;

  @NonNull
  public final ImageView imgGenreShort;

  @NonNull
  public final ImageView imgShareBookInfo;

  @NonNull
  public final ConstraintLayout layBookInfo;

  @NonNull
  public final RelativeLayout layWishTxt;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final ProgressBar progressWishList;

  @NonNull
  public final TextViewWithFont ratingText;

  @NonNull
  public final ButtonWithProgress sampleReading;

  @NonNull
  public final LinearLayout sampleWishlistButtonLayout;

  /**
   * Holds a FragmentContainerView, so fragment transactions manage its contents, not this binding.
   */
  @NonNull
  public final FragmentContainerView sectionChangeNavHostFragment;

  @NonNull
  public final ButtonWithProgress skeletonButton2;

  @NonNull
  public final RecyclerView suggestedListRecyclerView;

  @NonNull
  public final TextViewWithFont suggestedText;

  @NonNull
  public final TextViewWithFont tvShortDesc;

  @NonNull
  public final TextViewWithFont txtAuthorName;

  @NonNull
  public final TextViewWithFont txtBookName;

  @NonNull
  public final TextViewWithFont txtGenreName;

  @NonNull
  public final TextViewWithFont txtWishList;

  @NonNull
  public final RelativeLayout wishlistButton;

  /**
   * Parameters follow the field declaration order, not the order of the views in the layout, so a
   * subclass must match them one for one. Their types are checked only by the casts the subclass
   * makes before calling.
   */
  protected ActivityBookInfoSectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, RecyclerView authorRecyclerView,
      ImageView backButtonBookInfoAct, ImageView bookImage, RatingBar bookRatingBar,
      BookStatsLayoutBinding bookStatLayout, ButtonWithProgress btnFullReadNow,
      LinearLayout buttonLay, ButtonWithProgress buyButton, CardView cardBookImage,
      NestedScrollView coordinatorLayout, ImageView imgAddWishList, ImageView imgGenre,
      ImageView imgGenreShort, ImageView imgShareBookInfo, ConstraintLayout layBookInfo,
      RelativeLayout layWishTxt, ConstraintLayout mainLay, ProgressBar progressWishList,
      TextViewWithFont ratingText, ButtonWithProgress sampleReading,
      LinearLayout sampleWishlistButtonLayout, FragmentContainerView sectionChangeNavHostFragment,
      ButtonWithProgress skeletonButton2, RecyclerView suggestedListRecyclerView,
      TextViewWithFont suggestedText, TextViewWithFont tvShortDesc, TextViewWithFont txtAuthorName,
      TextViewWithFont txtBookName, TextViewWithFont txtGenreName, TextViewWithFont txtWishList,
      RelativeLayout wishlistButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.authorRecyclerView = authorRecyclerView;
    this.backButtonBookInfoAct = backButtonBookInfoAct;
    this.bookImage = bookImage;
    this.bookRatingBar = bookRatingBar;
    this.bookStatLayout = bookStatLayout;
    // Registers the included binding as a child, so that lifecycle owner, invalidation and
    // pending-binding calls on this binding can reach it. It reads the field, so it must come
    // after the assignment above.
    setContainedBinding(this.bookStatLayout);
    this.btnFullReadNow = btnFullReadNow;
    this.buttonLay = buttonLay;
    this.buyButton = buyButton;
    this.cardBookImage = cardBookImage;
    this.coordinatorLayout = coordinatorLayout;
    this.imgAddWishList = imgAddWishList;
    this.imgGenre = imgGenre;
    this.imgGenreShort = imgGenreShort;
    this.imgShareBookInfo = imgShareBookInfo;
    this.layBookInfo = layBookInfo;
    this.layWishTxt = layWishTxt;
    this.mainLay = mainLay;
    this.progressWishList = progressWishList;
    this.ratingText = ratingText;
    this.sampleReading = sampleReading;
    this.sampleWishlistButtonLayout = sampleWishlistButtonLayout;
    this.sectionChangeNavHostFragment = sectionChangeNavHostFragment;
    this.skeletonButton2 = skeletonButton2;
    this.suggestedListRecyclerView = suggestedListRecyclerView;
    this.suggestedText = suggestedText;
    this.tvShortDesc = tvShortDesc;
    this.txtAuthorName = txtAuthorName;
    this.txtBookName = txtBookName;
    this.txtGenreName = txtGenreName;
    this.txtWishList = txtWishList;
    this.wishlistButton = wishlistButton;
  }

  @NonNull
  public static ActivityBookInfoSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated tree to root only when attachToRoot is true. Otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookInfoSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated, yet the overload above delegates here. The component argument may be
    // null.
    return ViewDataBinding.<ActivityBookInfoSectionsBinding>inflateInternal(inflater, R.layout.activity_book_info_sections, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookInfoSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookInfoSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and the caller adds
    // it to a view hierarchy.
    return ViewDataBinding.<ActivityBookInfoSectionsBinding>inflateInternal(inflater, R.layout.activity_book_info_sections, null, false, component);
  }

  public static ActivityBookInfoSectionsBinding bind(@NonNull View view) {
    // Wraps a tree inflated without data binding. view must be the root of an
    // activity_book_info_sections tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookInfoSectionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing a binding for this layout id.
    return (ActivityBookInfoSectionsBinding)bind(component, view, R.layout.activity_book_info_sections);
  }
}
