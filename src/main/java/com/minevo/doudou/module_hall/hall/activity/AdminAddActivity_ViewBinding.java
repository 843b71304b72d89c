/*
 * Binds AdminAddActivity's three view fields from a root view and releases them again. The
 * constructor finds each view by id and type through ButterKnife's required-view helper, and
 * unbind sets the fields to null. A second unbind throws IllegalStateException, because target has
 * already been cleared.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class AdminAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AdminAddActivity target;

    public AdminAddActivity_ViewBinding(AdminAddActivity target, View source) {
        this.target = target;

        target.srlGroup = Utils.findRequiredViewAsType(source, R.id.srl_group, "field 'srlGroup'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        AdminAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlGroup = null;
        target.recyclerView = null;
        target.tvCount = null;
    }
}
