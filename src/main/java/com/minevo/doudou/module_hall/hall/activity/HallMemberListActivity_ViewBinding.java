/*
 * Finds the three required views of HallMemberListActivity in the given root and stores them in
 * its fields, and clears those fields again on unbind.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class HallMemberListActivity_ViewBinding implements Unbinder {
  private HallMemberListActivity target;

  /**
   * findRequiredViewAsType fails at bind time if a view is absent or of the wrong type, naming the
   * field in the message.
   */
  public HallMemberListActivity_ViewBinding(HallMemberListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvHallMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_hall_member_num, "field 'tvHallMemberNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HallMemberListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvHallMemberNum = null;
  }
}
