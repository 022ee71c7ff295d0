/*
 * Exposes typed, non-null handles to the views of the about_books_review_layout layout: two
 * RecyclerViews and two TextViewWithFont views. Callers get an instance in one of two ways: an
 * inflate overload builds the view tree from the layout, or bind wraps a tree that already exists.
 * Either way a concrete subclass fills the four final fields once, in its constructor. Each
 * overload without a component argument forwards to the one that takes a component, passing
 * DataBindingUtil's default component.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

public abstract class AboutBooksReviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bookGenreList;

  @NonNull
  public final TextViewWithFont readerReviewText;

  @NonNull
  public final RecyclerView reviewRecycler;

  @NonNull
  public final TextViewWithFont seeAllText;

  /**
   * Only subclasses call this, with the views already found in the inflated tree. _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  protected AboutBooksReviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bookGenreList, TextViewWithFont readerReviewText, RecyclerView reviewRecycler,
      TextViewWithFont seeAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookGenreList = bookGenreList;
    this.readerReviewText = readerReviewText;
    this.reviewRecycler = reviewRecycler;
    this.seeAllText = seeAllText;
  }

  @NonNull
  public static AboutBooksReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root. Otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutBooksReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutBooksReviewLayoutBinding>inflateInternal(inflater, R.layout.about_books_review_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AboutBooksReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutBooksReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root belongs to no ViewGroup, so the
    // caller must attach it.
    return ViewDataBinding.<AboutBooksReviewLayoutBinding>inflateInternal(inflater, R.layout.about_books_review_layout, null, false, component);
  }

  public static AboutBooksReviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutBooksReviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an about_books_review_layout tree.
    return (AboutBooksReviewLayoutBinding)bind(component, view, R.layout.about_books_review_layout);
  }
}
