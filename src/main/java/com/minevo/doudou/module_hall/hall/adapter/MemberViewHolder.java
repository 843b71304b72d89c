package com.minevo.doudou.module_hall.hall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Builds the base holder on the given item view.
 */
public class MemberViewHolder extends BaseViewHolder {
    protected MemberViewHolder (View view) {
        super(view);
    }
}
