/*
 * Abstract data-binding base for the box help layout, exposing its image view and scroll view.
 * Both inflate methods inflate R.layout.fragment_box_help with no parent and without attaching,
 * using either DataBindingUtil's default component or one passed in. The concrete subclass fills
 * the two fields through the protected constructor.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public abstract class FragmentBoxHelpBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ScrollView scrollView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentBoxHelpBinding passes 0.
   */
  protected FragmentBoxHelpBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentBoxHelpBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBoxHelpBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_box_help, null, false, bindingComponent);
  }
}
