/*
 * Gives the report dialog's four views as typed final fields, plus static factories that build the
 * binding from a LayoutInflater or an existing view. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.report_dialog_fragment.
 * The data binding runtime then returns the generated subclass, which casts each mapped view and
 * passes it to the protected constructor.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.ButtonWithFont;

/**
 * Binding for report_dialog_fragment: the dialog that reports a review or comment.
 */
public abstract class ReportDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ButtonWithFont cancelButton;

  @NonNull
  public final AppCompatCheckBox inappropriateCheckBox;

  @NonNull
  public final AppCompatCheckBox spamCheckBox;

  @NonNull
  public final ButtonWithFont submitButton;

  /**
   * The two buttons share a type, and so do the two checkboxes, so a subclass that passes them in
   * the wrong order still compiles but wires cancel to submit or spam to inappropriate.
   */
  protected ReportDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonWithFont cancelButton, AppCompatCheckBox inappropriateCheckBox, AppCompatCheckBox spamCheckBox, ButtonWithFont submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.inappropriateCheckBox = inappropriateCheckBox;
    this.spamCheckBox = spamCheckBox;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ReportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered through
    // DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the inflated root view, but
    // the view is not added to it.
    return ViewDataBinding.<ReportDialogFragmentBinding>inflateInternal(inflater, R.layout.report_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportDialogFragmentBinding>inflateInternal(inflater, R.layout.report_dialog_fragment, null, false, component);
  }

  public static ReportDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated report_dialog_fragment, since the layout id is what
    // selects this binding class.
    return (ReportDialogFragmentBinding)bind(component, view, R.layout.report_dialog_fragment);
  }
}
