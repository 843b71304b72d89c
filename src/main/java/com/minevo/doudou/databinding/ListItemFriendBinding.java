/*
 * Holds the views of the list_item_friend row layout and a UserInfo slot for a concrete subclass
 * to bind. Rows are created through the static inflate factories, detached from any parent, so the
 * caller attaches them itself.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.ui.widget.TagsView;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public abstract class ListItemFriendBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TagsView tagsView;

  @NonNull
  public final TextView signText;

  /**
   * Protected holder for the row's user, readable by the concrete subclass; it starts null, and no
   * setter is declared on this type.
   */
  protected UserInfo mUserInfo;

  /**
   * Takes views in an order that differs from the field declarations (avatar, tags, name before
   * age and sign), so a subclass must match this parameter list.
   */
  protected ListItemFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, CircleImageView avatarImage, TagsView tagsView, TextView nameText,
      TextView ageText, TextView signText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.tagsView = tagsView;
    this.nameText = nameText;
    this.ageText = ageText;
    this.signText = signText;
  }

  @NonNull
  public static ListItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil for the shared inflate path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root stays detached until the
    // caller adds it. The cast requires this layout to map to a subclass of this type.
    return (ListItemFriendBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.list_item_friend, null, false, component);
  }
}
