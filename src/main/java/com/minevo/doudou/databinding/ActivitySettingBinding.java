/*
 * Gives typed access to the settings screen: a header with a close icon and title, a container,
 * three arrow icons, seventeen RelativeLayout rows, two row icons, a notification Switch, a
 * TitleBar and eight value labels. A subclass passes every view to the constructor in declaration
 * order and implements setClickListener, which takes a single OnClickListener or null. Instances
 * come from inflate, which inflates R.layout.activity_setting without a parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowDown;

  /**
   * rlItem1 through rlItem17 differ only by number, and the constructor maps each parameter to the
   * field with the same number. Adding or removing a row means changing the field, the parameter
   * and the assignment together.
   */
  @NonNull
  public final RelativeLayout rlItem1;

  @NonNull
  public final RelativeLayout rlItem2;

  @NonNull
  public final RelativeLayout rlItem3;

  @NonNull
  public final RelativeLayout rlItem4;

  @NonNull
  public final RelativeLayout rlItem5;

  @NonNull
  public final RelativeLayout rlItem6;

  @NonNull
  public final RelativeLayout rlItem7;

  @NonNull
  public final RelativeLayout rlItem8;

  @NonNull
  public final RelativeLayout rlItem9;

  @NonNull
  public final RelativeLayout rlItem10;

  @NonNull
  public final RelativeLayout rlItem11;

  @NonNull
  public final RelativeLayout rlItem12;

  @NonNull
  public final RelativeLayout rlItem13;

  @NonNull
  public final RelativeLayout rlItem14;

  @NonNull
  public final RelativeLayout rlItem15;

  @NonNull
  public final RelativeLayout rlItem16;

  @NonNull
  public final RelativeLayout rlItem17;

  @NonNull
  public final ImageView ivItemIcon1;

  @NonNull
  public final ImageView ivItemIcon2;

  @NonNull
  public final Switch switchNotify;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  @NonNull
  public final TextView tvValue6;

  @NonNull
  public final TextView tvValue7;

  @NonNull
  public final TextView tvValue8;

  /**
   * Protected so that the subclass implementing setClickListener can keep the listener it
   * receives.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Seventeen RelativeLayouts and eight value TextViews are passed by position. A swapped pair
   * still compiles, so the order here must match both the assignments and the calling subclass.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseIcon, TextView tvTitle, FrameLayout flContainer, ImageView ivArrowRight,
      ImageView ivArrowLeft, ImageView ivArrowDown, RelativeLayout rlItem1, RelativeLayout rlItem2,
      RelativeLayout rlItem3, RelativeLayout rlItem4, RelativeLayout rlItem5, RelativeLayout rlItem6,
      RelativeLayout rlItem7, RelativeLayout rlItem8, RelativeLayout rlItem9,
      RelativeLayout rlItem10, RelativeLayout rlItem11, RelativeLayout rlItem12,
      RelativeLayout rlItem13, RelativeLayout rlItem14, RelativeLayout rlItem15,
      RelativeLayout rlItem16, RelativeLayout rlItem17, ImageView ivItemIcon1, ImageView ivItemIcon2,
      Switch switchNotify, TitleBar titleBar, TextView tvValue1, TextView tvValue2,
      TextView tvValue3, TextView tvValue4, TextView tvValue5, TextView tvValue6, TextView tvValue7,
      TextView tvValue8) {
    // Java requires super to run first, before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseIcon = ivCloseIcon;
    this.tvTitle = tvTitle;
    this.flContainer = flContainer;
    this.ivArrowRight = ivArrowRight;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowDown = ivArrowDown;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.rlItem4 = rlItem4;
    this.rlItem5 = rlItem5;
    this.rlItem6 = rlItem6;
    this.rlItem7 = rlItem7;
    this.rlItem8 = rlItem8;
    this.rlItem9 = rlItem9;
    this.rlItem10 = rlItem10;
    this.rlItem11 = rlItem11;
    this.rlItem12 = rlItem12;
    this.rlItem13 = rlItem13;
    this.rlItem14 = rlItem14;
    this.rlItem15 = rlItem15;
    this.rlItem16 = rlItem16;
    this.rlItem17 = rlItem17;
    this.ivItemIcon1 = ivItemIcon1;
    this.ivItemIcon2 = ivItemIcon2;
    this.switchNotify = switchNotify;
    this.titleBar = titleBar;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
    this.tvValue7 = tvValue7;
    this.tvValue8 = tvValue8;
  }

  /**
   * The parameter is marked Nullable, so null is a permitted argument.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default data binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, since the parent passed in is null and attach is false.
    return (ActivitySettingBinding) inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }
}
