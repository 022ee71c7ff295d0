/*
 * Gives typed access to the views of one all_comments_list_item row. The row shows a round profile
 * image, a username, the comment text and time, a menu icon, a like checkbox with its text, a
 * reply text, a view-all-replies text and a nested list for replies. Callers create or attach it
 * through the static inflate and bind methods, which pass R.layout.all_comments_list_item to the
 * data-binding library and get back the concrete subclass. The non-deprecated overloads add
 * DataBindingUtil's default component and forward to the deprecated ones. The constructor only
 * stores the ten views the subclass finds.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brilania.R;
import com.brilania.utils.TextViewWithFont;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AllCommentsListItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned only by the constructor, so a row binding keeps the
   * same view objects for its whole life.
   */
  @NonNull
  public final RecyclerView commentReplyRecyclerView;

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

  /**
   * This is the CircleImageView from the hdodenhof circleimageview library, not a platform
   * ImageView.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextViewWithFont replyText;

  @NonNull
  public final TextViewWithFont username;

  @NonNull
  public final TextViewWithFont viewAllReplies;

  protected AllCommentsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentReplyRecyclerView, TextViewWithFont commentText,
      TextViewWithFont commentTime, ImageView iconMenu, AppCompatCheckBox likeCheckBox,
      TextViewWithFont likeText, CircleImageView profileImage, TextViewWithFont replyText,
      TextViewWithFont username, TextViewWithFont viewAllReplies) {
    // The count of observable fields passes through; AllCommentsListItemBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentReplyRecyclerView = commentReplyRecyclerView;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.iconMenu = iconMenu;
    this.likeCheckBox = likeCheckBox;
    this.likeText = likeText;
    this.profileImage = profileImage;
    this.replyText = replyText;
    this.username = username;
    this.viewAllReplies = viewAllReplies;
  }

  @NonNull
  public static AllCommentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AllCommentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the row into root, attaching only when attachToRoot is true, and
    // returns the matching binding.
    return ViewDataBinding.<AllCommentsListItemBinding>inflateInternal(inflater, R.layout.all_comments_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AllCommentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AllCommentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row is returned detached, and its XML layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<AllCommentsListItemBinding>inflateInternal(inflater, R.layout.all_comments_list_item, null, false, component);
  }

  public static AllCommentsListItemBinding bind(@NonNull View view) {
    // Wraps a row view that was already inflated from all_comments_list_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static AllCommentsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this row type.
    return (AllCommentsListItemBinding)bind(component, view, R.layout.all_comments_list_item);
  }
}
