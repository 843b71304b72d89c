/*
 * Shows each SearchRoomInfo as a row with a gender icon, avatar, nickname and numeric ID. It
 * starts with no data, so the list must be supplied later through the adapter's data methods.
 */
package com.minevo.doudou.ui.search;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;

public class InviteSearchAdapter extends BaseQuickAdapter<SearchRoomInfo, BaseViewHolder> {

    public InviteSearchAdapter() {
        super(R.layout.item_invite_search, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRoomInfo item) {
        // Gender 1 picks the male icon; every other value shows the female icon.
        int sexResource = item.getGender() == 1 ? R.drawable.icon_home_page_male : R.drawable.icon_home_page_female;
        ((ImageView) helper.getView(R.id.sex)).setImageResource(sexResource);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_member_name, item.getNick())
                .setText(R.id.tv_id, "ID:" + String.valueOf(item.getErbanNo()));
    }
}
