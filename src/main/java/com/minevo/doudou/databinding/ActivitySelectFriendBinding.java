/*
 * Holds the friend selection screen's TitleBar, MagicIndicator and ViewPager in final fields set
 * by a subclass constructor. Its inflate methods build an instance from
 * R.layout.activity_select_friend through ViewDataBinding.inflateInternal, with no parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivitySelectFriendBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  protected ActivitySelectFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar, MagicIndicator magicIndicator,
      ViewPager viewPager) {
    // Java requires super to run first; the three views are then stored in the same order as the
    // parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default data binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the caller must add getRoot() to a window or
    // container.
    return (ActivitySelectFriendBinding) inflateInternal(inflater, R.layout.activity_select_friend, null, false, component);
  }
}
