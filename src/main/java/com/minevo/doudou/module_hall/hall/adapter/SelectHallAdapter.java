/*
 * Fills each selectable hall row with the owner avatar rounded by 8dp, the hall name, and the hall
 * ID after a fixed label. The join button reports its clicks through the adapter's child click
 * listener.
 */
package com.minevo.doudou.module_hall.hall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import app.common.util.DisplayUtils;

public class SelectHallAdapter extends BaseQuickAdapter<HallInfo, BaseViewHolder> {

    public SelectHallAdapter() {
        super(R.layout.item_select_hall);
    }

    @Override
    protected void convert(BaseViewHolder helper, HallInfo item) {
        ImageView ivHallAvatar = helper.getView(R.id.iv_hall_avatar);
        ImageLoader.loadRoundedWithPlaceholder(mContext, item.getOwnerAvatar(), ivHallAvatar, R.drawable.default_cover, DisplayUtils.dp2px(mContext, 8.0F));
        helper.setText(R.id.tv_hall_name, item.getHallName())
                .setText(R.id.tv_hall_id, "公会ID:" + item.getHallId());
        // Registers the join button for item-child click callbacks, so a tap on it reaches the
        // adapter's child click listener.
        helper.addOnClickListener(R.id.tv_apply_join);
    }
}
