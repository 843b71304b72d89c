/*
 * Declares a data binding base for R.layout.fragment_my_car that exposes its RecyclerView and
 * SwipeRefreshLayout; a concrete subclass supplies the views, and both static factories inflate
 * through ViewDataBinding with no parent and no attach.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;

public abstract class FragmentMyCarBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores the two views handed in by the subclass; the local field count goes to ViewDataBinding
   * to size its observable-tracking slots.
   */
  protected FragmentMyCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  /**
   * Uses whatever default component is registered with DataBindingUtil at the time of the call.
   */
  public static FragmentMyCarBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyCarBinding inflateWithComponent(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_car, null, false, component);
  }
}
