/*
 * Binds IncomeDetailActivity's avatar, name and list fields to views found under a source view,
 * and clears them again on unbind.
 */
package com.minevo.doudou.module_hall.income;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minevo.doudou.R;

public class IncomeDetailActivity_ViewBinding implements Unbinder {

    private IncomeDetailActivity target;

    /**
     * Each lookup uses findRequiredViewAsType, which fails if the id is missing or the view has
     * another type; the quoted field name appears in that failure message.
     */
    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
        this.target = target;
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.mango.yinbaoplay.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IncomeDetailActivity target = this.target;
        // A second unbind throws, because the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.tvName = null;
        target.recyclerView = null;
    }
}
