/*
 * Fills each clan ranking row with the name, the clan ID and a rank label taken from the row's
 * position. When a level color is present, it colors the text. The level background, level icon,
 * rank box and rounded avatar images are each loaded with their own fallback drawable.
 */
package com.minevo.doudou.module_hall.hall.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import app.common.util.DisplayUtils;

public class ClanRankAdapter extends BaseQuickAdapter<ClanInfo, BaseViewHolder> {
    public ClanRankAdapter() {
        super(R.layout.item_clan_rank);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ClanInfo item) {
        ImageView ivLevelBg = helper.getView(R.id.iv_level_bg);
        ImageView ivLevel = helper.getView(R.id.iv_level);
        ImageView ivClanAvatar = helper.getView(R.id.iv_clan_avatar);
        ImageView ivRankBg = helper.getView(R.id.iv_rank_bg);
        TextView tvRankNum = helper.getView(R.id.tv_rank_num);
        // The rank number's font is loaded from assets on every bind.
        tvRankNum.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-BOLD.OTF"));

        // The rank is the layout position plus one, e.g. the first row reads NO.1 and the fourth
        // NO.4.
        helper.setText(R.id.tv_clan_name, item.getName())
                .setText(R.id.tv_clan_id, "家族ID:" + item.getClanId())
                .setText(R.id.tv_rank_num, "NO." + (helper.getLayoutPosition() + 1));
        // A clan without a level color keeps the current text colors.
        if (item.getLevelColor() != null) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            helper.setTextColor(R.id.tv_clan_name, Color.parseColor(item.getLevelColor()))
                    .setTextColor(R.id.tv_clan_id, Color.parseColor(item.getLevelColor()));
        }
        ImageLoader.loadWithError(mContext, item.getLevelBackGround(), ivLevelBg, R.drawable.default_banner);
        ImageLoader.loadWithError(mContext, item.getLevelIcon(), ivLevel, R.drawable.default_cover);
        ImageLoader.loadWithError(mContext, item.getLevelRankBox(), ivRankBg, R.drawable.default_cover);
        // Avatar corners are rounded by 8dp, converted to pixels for the current screen.
        ImageLoader.loadRoundedWithPlaceholder(mContext, item.getAvatar(), ivClanAvatar, R.drawable.default_avatar, DisplayUtils.dp2px(mContext, 8.0F));
    }
}
