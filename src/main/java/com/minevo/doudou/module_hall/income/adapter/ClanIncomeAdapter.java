/*
 * Binds each clan income record to one list row: three income figures, a rank, the hall name and
 * the hall avatar. Every income figure goes through formatIncome before it is shown.
 */
package com.minevo.doudou.module_hall.income.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.module_hall.income.bean.ClanIncomeInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ClanIncomeAdapter extends BaseQuickAdapter<ClanIncomeInfo, BaseViewHolder> {

    public ClanIncomeAdapter() {
        super(R.layout.item_clan_income);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClanIncomeInfo item) {
        // The rank is the row's layout position plus one, not a value from the record, so the
        // first row always shows 1.
        helper.setText(R.id.tv_bag_income, formatIncome(item.getBagIncome()))
                .setText(R.id.tv_normal_gift_income, formatIncome(item.getNormalGiftIncome()))
                .setText(R.id.tv_room_income, formatIncome(item.getRoomIncome()))
                .setText(R.id.tv_hall_number, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.tv_hall_name, item.getHallName());
        ImageLoader.loadUrl(mContext, item.getHallAvatar(), (ImageView) helper.getView(R.id.iv_hall_avatar));
    }

    /**
     * Values above 10000 are divided by ten thousand, truncated (not rounded) to two decimals and
     * suffixed with 万, so 123456.0 gives "+12.34万". Values of 10000 or less keep Java's double
     * text, so 500 shows "+500.0".
     */
    private String formatIncome(double value) {
        return value > 10000 ? "+" + BigDecimal.valueOf(value).movePointLeft(4).setScale(2, RoundingMode.DOWN).toString() + "万"
                : "+" + value;
    }
}
