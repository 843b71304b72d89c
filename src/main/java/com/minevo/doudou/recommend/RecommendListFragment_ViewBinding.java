/*
 * Looks up the list, swipe refresh and status layout in the fragment's inflated view and assigns
 * them to its fields, failing if any is missing. unbind nulls them and throws if called twice.
 */
package com.minevo.doudou.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mango.yinbaoplay.R;
import com.minevo.doudou.common.widget.StatusLayout;

public class RecommendListFragment_ViewBinding implements Unbinder {
  private RecommendListFragment target;

  public RecommendListFragment_ViewBinding(RecommendListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // This id comes from com.minevo.doudou.R, while the two ids above resolve through the imported
    // R class.
    target.statusLayout = Utils.findRequiredViewAsType(source, com.minevo.doudou.R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    RecommendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.statusLayout = null;
  }
}
