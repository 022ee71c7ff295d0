package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilania.R;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.brilania.utils.TextViewWithFont;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract binding for latest_comments_layout. It exposes the commenter's picture and name, the comment and its like box.
 */
public abstract class LatestCommentsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox likeComment;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextViewWithFont userComment;

  @NonNull
  public final TextViewWithFont username;

  protected LatestCommentsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox likeComment, CircleImageView profileImage, TextViewWithFont userComment, TextViewWithFont username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeComment = likeComment;
    this.profileImage = profileImage;
    this.userComment = userComment;
    this.username = username;
  }

  @NonNull
  public static LatestCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.latest_comments_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LatestCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LatestCommentsLayoutBinding>inflateInternal(inflater, R.layout.latest_comments_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LatestCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.latest_comments_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LatestCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LatestCommentsLayoutBinding>inflateInternal(inflater, R.layout.latest_comments_layout, null, false, component);
  }

  public static LatestCommentsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LatestCommentsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LatestCommentsLayoutBinding)bind(component, view, R.layout.latest_comments_layout);
  }
}
