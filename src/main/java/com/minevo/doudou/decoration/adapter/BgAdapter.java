/*
 * Binds background items through BaseAdapter's convert, registers tv_try_drive as a child click,
 * and marks rl_root selected only on the row at selectedPosition.
 */
package com.minevo.doudou.decoration.adapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.bindadapter.BindingViewHolder;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

public  class BgAdapter extends BaseAdapter<BgInfo> {
    /**
     * Starts at 0, so the first row is highlighted until set; setting it rebinds nothing, so the
     * caller must notify.
     */
    private int selectedPosition;

    public BgAdapter(int itemRes, int layoutId) {
        super(itemRes,layoutId);
    }

    @Override
    protected void convert(BindingViewHolder helper, BgInfo item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.tv_try_drive);
        helper.getView(R.id.rl_root).setSelected(selectedPosition == helper.getLayoutPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


}
