/*
 * Binds each RecommendCard to an item_recommend_car row for the tabs other than "not used". It
 * sets the name and count, then picks the time text, its label and the status images from the
 * card's status code.
 */
package com.minevo.doudou.recommend;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.recommend.RecommendCard;

import java.text.SimpleDateFormat;

public class RecommendAdapter extends BaseQuickAdapter<RecommendCard, BaseViewHolder> {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @SuppressLint("SimpleDateFormat")
    public RecommendAdapter() {
        super(R.layout.item_recommend_car, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCard item) {
        // All four strings are formatted on every bind even though each status branch uses only
        // one pair.
        String validStartTimeStr = dateFormat.format(item.getValidStartTime());
        String validEndTimeStr = dateFormat.format(item.getValidEndTime());

        String useStartDateStr = dateTimeFormat.format(item.getUseStartTime());
        String useEndTimeStr = timeFormat.format(item.getUseEndTime());


        // Count and the "x" mark are visible only when the count exceeds 1, so a single card shows
        // just its name. A count of 3 shows "3".
        helper.setText(R.id.tv_name,item.getCardName())
                .setGone(R.id.tv_count,item.getCount() > 1)
                .setGone(R.id.tv_x,item.getCount() > 1)
                .setText(R.id.tv_count,item.getCount() + "");


        ImageView ivStatusText = helper.getView(R.id.iv_status_text);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Any status other than 2, 3 or 4 sets no time text or images, so the row keeps whatever
        // the recycled holder last showed.
        switch (item.getStatus()) {
            case 4: // 3:已使用   4:过期
                // Expired cards show their validity range, each end in yyyy.MM.dd form.
                helper.setText(R.id.tv_time,validStartTimeStr + " - " + validEndTimeStr)
                        .setText(R.id.tv_valid_time,"有效期:");
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_recommend_expired);
                ivStatusText.setImageResource(R.drawable.ic_recommend_expired_text);
                break;
            case 3:
                // Used cards show the use window as a full date-time followed by an end time only,
                // in the shape "yyyy.MM.dd HH:mm - HH:mm".
                helper.setText(R.id.tv_time,useStartDateStr + " - " + useEndTimeStr)
                        .setText(R.id.tv_valid_time,"使用日期:");
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_recommend_used);
                ivStatusText.setImageResource(R.drawable.ic_recommend_used_text);
                break;
            case 2: // 2:使用中
                helper.setText(R.id.tv_time,useStartDateStr + " - " + useEndTimeStr)
                        .setText(R.id.tv_valid_time,"使用日期:");
                // Visibility is set in every branch because holders are reused: an in-use row may
                // reuse a view that an expired or used row had made visible.
                ivStatus.setVisibility(View.GONE);
                ivStatusText.setImageResource(R.drawable.ic_recommend_using_text);
                break;
        }
    }
}
