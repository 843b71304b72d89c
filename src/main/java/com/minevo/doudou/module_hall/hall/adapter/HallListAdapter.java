/*
 * Shows each hall as its owner's avatar, rounded by 8dp through ScreenUtil with default_cover as
 * placeholder, beside the hall name from the item_hall layout.
 */
package com.minevo.doudou.module_hall.hall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;

/**
 * 公会列表
 */
public class HallListAdapter extends BaseQuickAdapter<HallInfo, BaseViewHolder> {

    public HallListAdapter() {
        super(R.layout.item_hall);
    }

    @Override
    protected void convert(BaseViewHolder helper, HallInfo item) {
        ImageLoader.loadRoundedWithPlaceholder(mContext, item.getOwnerAvatar(),
                (ImageView)helper.getView(R.id.iv_hall_avatar), R.drawable.default_cover, ScreenUtil.dip2px(8.0F));
        helper.setText(R.id.tv_hall_name, item.getHallName());
    }

}
