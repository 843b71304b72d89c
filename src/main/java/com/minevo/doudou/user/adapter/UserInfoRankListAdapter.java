/*
 * Binds each UserRankInfo to a row of item_personal_homepage_rank that shows a tag icon for the
 * ranking period and the ranked user's avatar.
 */
package com.minevo.doudou.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.user.bean.UserRankInfo;

/**
 * @describe 个人主页：排行榜适配器
 */

public class UserInfoRankListAdapter extends BaseQuickAdapter<UserRankInfo, BaseViewHolder> {

    public UserInfoRankListAdapter() {
        // The layout is fixed here and no initial list is passed in.
        super(R.layout.item_personal_homepage_rank,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRankInfo item) {
        ImageView ivTag = helper.getView(R.id.iv_tag);
        // Only day, week and total set an icon; any other ranking type leaves iv_tag untouched.
        switch (item.getRankingType()){
            case "day":
                ivTag.setImageResource(R.drawable.ic_rank_day);
                break;
            case "week":
                ivTag.setImageResource(R.drawable.ic_rank_week);
                break;
            case "total":
                ivTag.setImageResource(R.drawable.ic_rank_total);
                break;
        }
        ImageLoader.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv_rank));
    }
}
