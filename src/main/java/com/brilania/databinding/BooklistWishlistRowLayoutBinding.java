/*
 * Declares the typed view holder for the booklist_wishlist_row_layout resource. Fifteen final
 * fields expose the row's views: an ImageView inside a CardView, a RecyclerView, a RatingBar, two
 * Buttons, four TextViewWithFont views, three more ImageViews, a RelativeLayout and a
 * ConstraintLayout. A subclass sets them once through the protected constructor. The inflate
 * overloads build a new tree from that resource, and the bind overloads attach to one already
 * inflated. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public abstract class BooklistWishlistRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView authorRecyclerView;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final RatingBar bookRatingBar;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final CardView cardBookImage;

  @NonNull
  public final ImageView deleteBook;

  @NonNull
  public final RelativeLayout genreLayout;

  @NonNull
  public final ImageView imgGenre;

  @NonNull
  public final ImageView imgGenreShort;

  @NonNull
  public final ConstraintLayout layBookInfo;

  @NonNull
  public final TextViewWithFont ratingText;

  @NonNull
  public final Button readMore;

  @NonNull
  public final TextViewWithFont txtAuthorName;

  @NonNull
  public final TextViewWithFont txtBookName;

  @NonNull
  public final TextViewWithFont txtGenreName;

  /**
   * Parameters come in alphabetical order of the field names, not in the layout's view order. Each
   * one is stored unchanged in the field of the same name, so a subclass must pass them by
   * position in this exact order.
   */
  protected BooklistWishlistRowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView authorRecyclerView, ImageView bookImage,
      RatingBar bookRatingBar, Button buyButton, CardView cardBookImage, ImageView deleteBook,
      RelativeLayout genreLayout, ImageView imgGenre, ImageView imgGenreShort,
      ConstraintLayout layBookInfo, TextViewWithFont ratingText, Button readMore,
      TextViewWithFont txtAuthorName, TextViewWithFont txtBookName, TextViewWithFont txtGenreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorRecyclerView = authorRecyclerView;
    this.bookImage = bookImage;
    this.bookRatingBar = bookRatingBar;
    this.buyButton = buyButton;
    this.cardBookImage = cardBookImage;
    this.deleteBook = deleteBook;
    this.genreLayout = genreLayout;
    this.imgGenre = imgGenre;
    this.imgGenreShort = imgGenreShort;
    this.layBookInfo = layBookInfo;
    this.ratingText = ratingText;
    this.readMore = readMore;
    this.txtAuthorName = txtAuthorName;
    this.txtBookName = txtBookName;
    this.txtGenreName = txtGenreName;
  }

  @NonNull
  public static BooklistWishlistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooklistWishlistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates booklist_wishlist_row_layout and returns the binding built for the
    // new tree. When attachToRoot is true the tree is also added to root; either way the binding
    // describes the inflated layout, not root.
    return ViewDataBinding.<BooklistWishlistRowLayoutBinding>inflateInternal(inflater, R.layout.booklist_wishlist_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BooklistWishlistRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooklistWishlistRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row's root gets no layout parameters
    // from a container at inflation time.
    return ViewDataBinding.<BooklistWishlistRowLayoutBinding>inflateInternal(inflater, R.layout.booklist_wishlist_row_layout, null, false, component);
  }

  public static BooklistWishlistRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BooklistWishlistRowLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Supplies the layout id so DataBindingUtil can choose the matching binding class for view,
    // then casts the result to this type.
    return (BooklistWishlistRowLayoutBinding)bind(component, view, R.layout.booklist_wishlist_row_layout);
  }
}
