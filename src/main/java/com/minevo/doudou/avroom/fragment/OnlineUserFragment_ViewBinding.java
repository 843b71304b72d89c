/*
 * Binds OnlineUserFragment's recycler view, refresh layout and status layout by id from a source
 * view, and unbind clears them again. Each lookup is required and type-checked, so a missing view
 * or a view of another type throws and names the field. unbind nulls its own target first, so a
 * second call throws IllegalStateException instead of clearing twice.
 */
package com.minevo.doudou.avroom.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mango.yinbaoplay.R;

public class OnlineUserFragment_ViewBinding implements Unbinder {
  private OnlineUserFragment target;

  @UiThread
  public OnlineUserFragment_ViewBinding(OnlineUserFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.minevo.doudou.R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, com.minevo.doudou.R.id.status_layout, "field 'statusLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.statusLayout = null;
  }
}
