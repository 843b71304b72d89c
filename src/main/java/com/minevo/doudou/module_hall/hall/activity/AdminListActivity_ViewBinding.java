/*
 * Looks up the swipe-refresh layout and the recycler view under the given root view and stores
 * them on the activity's fields; unbind later clears both fields and releases the activity.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class AdminListActivity_ViewBinding implements Unbinder {
  private AdminListActivity target;

  public AdminListActivity_ViewBinding(AdminListActivity target, View source) {
    this.target = target;

    target.srlGroup = Utils.findRequiredViewAsType(source, R.id.srl_group, "field 'srlGroup'", SwipeRefreshLayout.class);
    // findRequiredViewAsType throws when no view with this id exists under source or when it is
    // not a RecyclerView; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdminListActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlGroup = null;
    target.recyclerView = null;
  }
}
