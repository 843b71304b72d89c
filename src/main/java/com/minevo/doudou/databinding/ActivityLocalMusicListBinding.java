/*
 * Holds typed references to the views of the local music list screen on top of AndroidX data
 * binding's ViewDataBinding. A subclass passes the located views to the constructor and implements
 * setClickListener. Callers get an instance from inflate, which inflates
 * R.layout.activity_local_music_list with no parent and casts the result to this type.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;

public abstract class ActivityLocalMusicListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ImageView ivPlayAll;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final View divider;

  /**
   * Protected so that the subclass implementing setClickListener can keep the listener it
   * receives.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityLocalMusicListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCloseIcon, LinearLayout listContainer,
      ImageView ivPlayAll, ImageView ivMore, RecyclerView recyclerView, ImageView ivEmpty,
      RelativeLayout rlHeader, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseIcon = ivCloseIcon;
    this.listContainer = listContainer;
    this.ivPlayAll = ivPlayAll;
    this.ivMore = ivMore;
    this.recyclerView = recyclerView;
    this.ivEmpty = ivEmpty;
    this.rlHeader = rlHeader;
    this.divider = divider;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ActivityLocalMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the library's default component, so both entry
    // points end in the same inflateInternal call.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocalMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root has no parent until the caller
    // adds it, for example through setContentView(binding.getRoot()).
    return (ActivityLocalMusicListBinding) inflateInternal(inflater, R.layout.activity_local_music_list, null, false, component);
  }
}
