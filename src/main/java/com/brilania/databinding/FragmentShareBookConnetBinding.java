/*
 * Exposes the eleven views of the fragment_share_book_connet dialog as final fields and provides
 * static ways to inflate the layout or attach it to an existing view. Callers reach the views
 * through these fields: the type picker with its dropdown list and arrow, the title search field
 * with its result list, and the cancel and OK buttons. Overloads without a component pass
 * DataBindingUtil's default component to the overload that takes one. That overload passes
 * R.layout.fragment_share_book_connet to ViewDataBinding. The fields are set only once, by the
 * protected constructor.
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
import android.widget.EditText;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.brilania.utils.ButtonWithFont;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract binding for fragment_share_book_connet. The dialog picks a book type and searches a book title to share.
 */
public abstract class FragmentShareBookConnetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bookNameLayout;

  @NonNull
  public final MaterialTextView bookNameText;

  /**
   * An auto-complete text view, unlike the plain EditText used for searchTerm.
   */
  @NonNull
  public final MaterialAutoCompleteTextView bookType;

  /**
   * This list and searchListRecyclerView are both RecyclerViews, so each needs its own adapter and
   * layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView bookTypeSelectionDropdown;

  @NonNull
  public final ConstraintLayout bookTypeSelectionLayout;

  @NonNull
  public final ButtonWithFont cancelButton;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ButtonWithFont okButton;

  @NonNull
  public final RecyclerView searchListRecyclerView;

  @NonNull
  public final EditText searchTerm;

  @NonNull
  public final MaterialTextView titleTypeText;

  /**
   * Parameters are in alphabetical order of field name, not layout order;
   * FragmentShareBookConnetBindingImpl casts each slot to match this order. _localFieldCount is 0
   * here because nothing is observed.
   */
  protected FragmentShareBookConnetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bookNameLayout, MaterialTextView bookNameText, MaterialAutoCompleteTextView bookType, RecyclerView bookTypeSelectionDropdown, ConstraintLayout bookTypeSelectionLayout, ButtonWithFont cancelButton, ImageView downArrow, ButtonWithFont okButton, RecyclerView searchListRecyclerView, EditText searchTerm, MaterialTextView titleTypeText) {
    // The superclass is initialized with the root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookNameLayout = bookNameLayout;
    this.bookNameText = bookNameText;
    this.bookType = bookType;
    this.bookTypeSelectionDropdown = bookTypeSelectionDropdown;
    this.bookTypeSelectionLayout = bookTypeSelectionLayout;
    this.cancelButton = cancelButton;
    this.downArrow = downArrow;
    this.okButton = okButton;
    this.searchListRecyclerView = searchListRecyclerView;
    this.searchTerm = searchTerm;
    this.titleTypeText = titleTypeText;
  }

  @NonNull
  public static FragmentShareBookConnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; when it is false, root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_share_book_connet, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShareBookConnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is the one registered for this layout id, typed as this abstract class.
    return ViewDataBinding.<FragmentShareBookConnetBinding>inflateInternal(inflater, R.layout.fragment_share_book_connet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareBookConnetBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the parentless overload, so the view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_share_book_connet, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShareBookConnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view gets no container layout parameters.
    return ViewDataBinding.<FragmentShareBookConnetBinding>inflateInternal(inflater, R.layout.fragment_share_book_connet, null, false, component);
  }

  public static FragmentShareBookConnetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentShareBookConnetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a fragment_share_book_connet layout.
    return (FragmentShareBookConnetBinding)bind(component, view, R.layout.fragment_share_book_connet);
  }
}
