/*
 * Declares the typed view holder for the comment_reply_list resource. Seven final fields expose a
 * CircleImageView, four TextViewWithFont views, an ImageView and an AppCompatCheckBox, set once by
 * the protected constructor. The inflate overloads create a new tree from that resource through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing one. Each
 * component-free overload supplies DataBindingUtil.getDefaultComponent() to a deprecated overload
 * that takes it.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CommentReplyListBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont commentText;

  @NonNull
  public final TextViewWithFont commentTime;

  @NonNull
  public final ImageView iconMenu;

  @NonNull
  public final AppCompatCheckBox likeCheckBox;

  @NonNull
  public final TextViewWithFont likeText;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextViewWithFont username;

  protected CommentReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont commentText, TextViewWithFont commentTime, ImageView iconMenu,
      AppCompatCheckBox likeCheckBox, TextViewWithFont likeText, CircleImageView profileImage,
      TextViewWithFont username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.iconMenu = iconMenu;
    this.likeCheckBox = likeCheckBox;
    this.likeText = likeText;
    this.profileImage = profileImage;
    this.username = username;
  }

  @NonNull
  public static CommentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates comment_reply_list into root when attachToRoot is true. Otherwise root, if given,
    // only supplies layout parameters for the new tree.
    return ViewDataBinding.<CommentReplyListBinding>inflateInternal(inflater, R.layout.comment_reply_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommentReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<CommentReplyListBinding>inflateInternal(inflater, R.layout.comment_reply_list, null, false, component);
  }

  public static CommentReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentReplyListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so DataBindingUtil can pick the binding class for that layout. The cast
    // assumes view was inflated from comment_reply_list.
    return (CommentReplyListBinding)bind(component, view, R.layout.comment_reply_list);
  }
}
