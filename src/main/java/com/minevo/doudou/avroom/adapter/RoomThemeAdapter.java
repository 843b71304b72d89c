/*
 * Binds background-theme items into data-binding rows. After the normal binding, the last row
 * becomes a "more" entry by swapping its image and title.
 */
package com.minevo.doudou.avroom.adapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.bindadapter.BindingViewHolder;
import com.minevo.doudou.databinding.RoomThemeItemBinding;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

public class RoomThemeAdapter extends BaseAdapter<BgInfo> {
    public RoomThemeAdapter(int resId, int variableId) {
        super(resId, variableId);
    }

    @Override
    protected void convert(BindingViewHolder holder, BgInfo item) {
        super.convert(holder, item);
        RoomThemeItemBinding binding = (RoomThemeItemBinding) holder.getBinding();
        // The adapter position is compared with the current data size, so whichever item is last
        // at bind time gets the "more" icon and label.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            binding.avatar.setImageResource(R.drawable.ic_theme_more);
            binding.title.setText("更多");
        }
    }
}
