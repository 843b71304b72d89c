/*
 * Holds the anchor list screen's RecyclerView, SwipeRefreshLayout and TitleBar, each set once by a
 * subclass constructor. ActivitySingleAnchorListBindingImpl is such a subclass and fills them from
 * its mapped view array. inflate builds an instance from R.layout.activity_single_anchor_list with
 * no parent.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;

public abstract class ActivitySingleAnchorListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  protected ActivitySingleAnchorListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      TitleBar titleBar) {
    // Java requires super to run first; the three views are then stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySingleAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default data binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the caller must attach getRoot() itself.
    return (ActivitySingleAnchorListBinding) inflateInternal(inflater, R.layout.activity_single_anchor_list, null, false, component);
  }
}
