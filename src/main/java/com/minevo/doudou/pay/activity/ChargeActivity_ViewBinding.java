/*
 * Binds the three views ChargeActivity needs from the given root view and clears them again on
 * unbind.
 */
package com.minevo.doudou.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class ChargeActivity_ViewBinding implements Unbinder {

    private ChargeActivity target;

    public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with the id is missing or has another type, so
        // the layout must contain all three views.
        target.mTv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'mTv_gold'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChargeActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTv_gold = null;
        target.ivBack=null;
        target.mRecyclerView = null;
    }
}
