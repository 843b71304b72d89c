/*
 * Holds the views of the list_item_room_black row (avatar, name, three icon images, age and id
 * text) and a UserInfo slot for a concrete subclass to bind. Instances come from the static
 * inflate factories, detached from any parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public abstract class ListItemRoomBlackBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ImageView sexImage;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView idText;

  /**
   * Protected holder of the row's user for the subclass to read; it starts null, and no setter is
   * declared on this type.
   */
  protected UserInfo mUserInfo;

  /**
   * Views are taken in the same order as the fields are declared.
   */
  protected ListItemRoomBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView nameText, ImageView vipImage, ImageView sexImage,
      ImageView levelImage, TextView ageText, TextView idText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.vipImage = vipImage;
    this.sexImage = sexImage;
    this.levelImage = levelImage;
    this.ageText = ageText;
    this.idText = idText;
  }

  @NonNull
  public static ListItemRoomBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil for the shared inflate path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRoomBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the cast requires this layout to map to a
    // subclass of this type.
    return (ListItemRoomBlackBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.list_item_room_black, null, false, component);
  }
}
