/*
 * Declares the typed binding for the book home layout. It exposes a scroll container, a progress
 * bar, an image slider with its dots row, and frame containers for separate book and author
 * sections. It also holds the binding of an included banner layout. Static factories inflate
 * R.layout.fragment_book or wrap an existing view through ViewDataBinding. That call yields a
 * concrete subclass, which supplies every field through the protected constructor.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.brilania.R;

public abstract class FragmentBookBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bestSelling;

  /**
   * Holds the included banner layout's binding, not a view; its views are reached through it.
   */
  @NonNull
  public final BannerShimmerLayoutBinding bookBanner;

  /**
   * The FrameLayout fields act as containers whose content is placed into them from elsewhere.
   */
  @NonNull
  public final FrameLayout collectionBookFrameLay;

  @NonNull
  public final FrameLayout discoverGenreListLay;

  /**
   * Sits beside the slider field; its children are added outside this binding.
   */
  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final FrameLayout featuredBooks;

  @NonNull
  public final FrameLayout fromLibraryDiscoverBook;

  @NonNull
  public final FrameLayout latestReleases;

  @NonNull
  public final FrameLayout leadStartBooks;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final FrameLayout popularAuthors;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final FrameLayout trendingBookFrameLay;

  @NonNull
  public final FrameLayout youngAdultFiction;

  /**
   * Parameters are in alphabetical field order; a subclass must pass its mapped views in exactly
   * this order.
   */
  protected FragmentBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bestSelling, BannerShimmerLayoutBinding bookBanner,
      FrameLayout collectionBookFrameLay, FrameLayout discoverGenreListLay, LinearLayout dotsLayout,
      FrameLayout featuredBooks, FrameLayout fromLibraryDiscoverBook, FrameLayout latestReleases,
      FrameLayout leadStartBooks, NestedScrollView nestedScroll, FrameLayout popularAuthors,
      ProgressBar progressBar, SliderLayout slider, FrameLayout trendingBookFrameLay,
      FrameLayout youngAdultFiction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestSelling = bestSelling;
    this.bookBanner = bookBanner;
    // Makes this binding the container of the banner binding, so the banner's rebind requests go
    // through this one.
    setContainedBinding(this.bookBanner);
    this.collectionBookFrameLay = collectionBookFrameLay;
    this.discoverGenreListLay = discoverGenreListLay;
    this.dotsLayout = dotsLayout;
    this.featuredBooks = featuredBooks;
    this.fromLibraryDiscoverBook = fromLibraryDiscoverBook;
    this.latestReleases = latestReleases;
    this.leadStartBooks = leadStartBooks;
    this.nestedScroll = nestedScroll;
    this.popularAuthors = popularAuthors;
    this.progressBar = progressBar;
    this.slider = slider;
    this.trendingBookFrameLay = trendingBookFrameLay;
    this.youngAdultFiction = youngAdultFiction;
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the returned root
    // stays detached.
    return ViewDataBinding.<FragmentBookBinding>inflateInternal(inflater, R.layout.fragment_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view receives no container layout parameters.
    return ViewDataBinding.<FragmentBookBinding>inflateInternal(inflater, R.layout.fragment_book, null, false, component);
  }

  public static FragmentBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_book; the included banner binding is
    // mapped along with the other views.
    return (FragmentBookBinding)bind(component, view, R.layout.fragment_book);
  }
}
