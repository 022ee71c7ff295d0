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
 * Abstract binding for search_simple_book_title_layout. It exposes one view, bookName, assigned
 * once in the constructor.
 */
public abstract class SearchSimpleBookTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont bookName;

  /**
   * _localFieldCount is the number of observed fields. SearchSimpleBookTitleLayoutBindingImpl
   * passes 0.
   */
  protected SearchSimpleBookTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont bookName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookName = bookName;
  }

  @NonNull
  public static SearchSimpleBookTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null; the Object overload
    // accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.search_simple_book_title_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SearchSimpleBookTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<SearchSimpleBookTitleLayoutBinding>inflateInternal(inflater, R.layout.search_simple_book_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchSimpleBookTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.search_simple_book_title_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SearchSimpleBookTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the layout's root element get no
    // parent params to apply to.
    return ViewDataBinding.<SearchSimpleBookTitleLayoutBinding>inflateInternal(inflater, R.layout.search_simple_book_title_layout, null, false, component);
  }

  public static SearchSimpleBookTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SearchSimpleBookTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binder which binding to build for this view.
    return (SearchSimpleBookTitleLayoutBinding)bind(component, view, R.layout.search_simple_book_title_layout);
  }
}
