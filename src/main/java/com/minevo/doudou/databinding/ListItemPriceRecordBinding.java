/*
 * Declares the views of the list_item_price_record row and a PrizeInfo slot.
 * ListItemPriceRecordBindingImpl fills both and renders the prize into the views. Instances come
 * from the static inflate factories, which cast whatever binding the runtime creates for this
 * layout to this type.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;

public abstract class ListItemPriceRecordBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final ImageView prizeImage;

  @NonNull
  public final TextView prizeNameText;

  /**
   * Written by ListItemPriceRecordBindingImpl.setPrizeInfo and read back in its executeBindings;
   * while null, the row shows default values.
   */
  protected PrizeInfo mPrizeInfo;

  /**
   * Parameter order (root, image, name, time) is the order in which the Impl passes its binding
   * slots 0, 1, 3 and 2.
   */
  protected ListItemPriceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView prizeImage, TextView prizeNameText,
      TextView createTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.prizeImage = prizeImage;
    this.prizeNameText = prizeNameText;
    this.createTimeText = createTimeText;
  }

  @NonNull
  public static ListItemPriceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, so both overloads share one path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPriceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the cast requires the runtime to map this layout to a
    // subclass of this type.
    return (ListItemPriceRecordBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.list_item_price_record, null, false, component);
  }
}
