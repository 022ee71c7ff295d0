/*
 * Gives typed access to the author_reply_dialog layout: a back button, a reply label, a plain
 * view, a text box for the post and a post button. Instances come from the static inflate and bind
 * methods. These hand R.layout.author_reply_dialog to the data-binding library, which returns the
 * concrete subclass. The plain overloads supply DataBindingUtil's default component and forward to
 * the deprecated ones. The constructor stores views the subclass has located.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.ButtonWithFont;
import com.brilania.utils.TextViewWithFont;

public abstract class AuthorReplyDialogBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ButtonWithFont postButton;

  @NonNull
  public final EditText postContent;

  @NonNull
  public final TextViewWithFont replyText;

  /**
   * This field has the plain View type, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View view;

  protected AuthorReplyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ButtonWithFont postButton, EditText postContent,
      TextViewWithFont replyText, View view) {
    // The subclass passes 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.postButton = postButton;
    this.postContent = postContent;
    this.replyText = replyText;
    this.view = view;
  }

  @NonNull
  public static AuthorReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AuthorReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the dialog layout into root, attaching only if attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<AuthorReplyDialogBinding>inflateInternal(inflater, R.layout.author_reply_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AuthorReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AuthorReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root comes back detached, and its XML layout parameters are not
    // resolved.
    return ViewDataBinding.<AuthorReplyDialogBinding>inflateInternal(inflater, R.layout.author_reply_dialog, null, false, component);
  }

  public static AuthorReplyDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from author_reply_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static AuthorReplyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this dialog's type.
    return (AuthorReplyDialogBinding)bind(component, view, R.layout.author_reply_dialog);
  }
}
