/*
 * Abstract data-binding base for one magic-wall list item. It exposes the icon, name and
 * description views and a protected MagicInfo slot. Its inflate overloads create the binding from
 * list_item_magic_wall_info through ViewDataBinding.inflateInternal, detached from any parent.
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
import com.minevo.xchat_android_core.magic.bean.MagicInfo;

public abstract class MagicWallItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView magicIcon;

  @NonNull
  public final TextView magicName;

  @NonNull
  public final TextView magicDesc;

  protected MagicInfo magicInfo;

  protected MagicWallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView magicIcon, TextView magicName, TextView magicDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIcon = magicIcon;
    this.magicName = magicName;
    this.magicDesc = magicDesc;
  }

  @NonNull
  public static MagicWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component registered with DataBindingUtil, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MagicWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent leaves the item root's layout params unresolved until a
    // container adds the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_magic_wall_info, null, false, component);
  }
}
