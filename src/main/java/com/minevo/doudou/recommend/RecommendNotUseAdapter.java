/*
 * Binds each RecommendCard to an item_recommend_car_not_use row for the not-used tab. It always
 * shows the count, gives the validity range as two yyyy.MM.dd dates, and shows the remaining days
 * with a "天" suffix, so 5 days reads "5天".
 */
package com.minevo.doudou.recommend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.recommend.RecommendCard;

import java.text.SimpleDateFormat;

public class RecommendNotUseAdapter extends BaseQuickAdapter<RecommendCard, BaseViewHolder> {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public RecommendNotUseAdapter() {
        super(R.layout.item_recommend_car_not_use, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCard item) {
        String validStartTimeStr = dateFormat.format(item.getValidStartTime());
        String validEndTimeStr = dateFormat.format(item.getValidEndTime());

        helper.setText(R.id.tv_name,item.getCardName())
                .setText(R.id.tv_count,item.getCount()+"")
                .setText(R.id.tv_time,validStartTimeStr + " - " + validEndTimeStr)
                .setText(R.id.stv_residue_day,item.getDays()+"天");
    }
}
