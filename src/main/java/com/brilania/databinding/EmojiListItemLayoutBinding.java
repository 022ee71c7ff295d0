/*
 * Declares the typed binding for the emoji list item layout: one public field for its emoji text
 * view, plus static factories. The factories either inflate the layout or wrap a view that is
 * already inflated. Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.emoji_list_item_layout, which yields the concrete subclass.
 */
package com.brilania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.brilania.R;

public abstract class EmojiListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmojiAppCompatTextView emoji;

  /**
   * Subclasses pass the view they located; _localFieldCount is how many observable fields the
   * subclass watches.
   */
  protected EmojiListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiAppCompatTextView emoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoji = emoji;
  }

  @NonNull
  public static EmojiListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component installed through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmojiListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<EmojiListItemLayoutBinding>inflateInternal(inflater, R.layout.emoji_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmojiListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmojiListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout parameters for the root view.
    return ViewDataBinding.<EmojiListItemLayoutBinding>inflateInternal(inflater, R.layout.emoji_list_item_layout, null, false, component);
  }

  public static EmojiListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmojiListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from emoji_list_item_layout.
    return (EmojiListItemLayoutBinding)bind(component, view, R.layout.emoji_list_item_layout);
  }
}
