package com.minevo.doudou.module_hall.hall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Builds the base holder without an item view.
 */
public class MemberViewHolder extends BaseViewHolder {
    protected MemberViewHolder () {
        super(null);
    }
}
