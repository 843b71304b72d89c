/*
 * Binds received-gift rows from the entry's mGiftInComeInfo, using the same layout as
 * GiftExpendAdapter. Each row shows the sender, gift name and picture, and the time of day.
 */
package com.minevo.doudou.bills.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.IncomeInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class GiftIncomeAdapter extends BillBaseAdapter {

    public GiftIncomeAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {

        IncomeInfo info = item.mGiftInComeInfo;

        if (info == null) {
            return;
        }

        // Unlike the expend rows, the amount is diamonds with a "+" prefix, so 30 shows "+30".
        helper.setText(R.id.tv_gift_income, "+" + info.getDiamondNum())
                .setText(R.id.tv_send_name, "送礼人 " + info.getTargetNick())
                .setText(R.id.tv_user_name, info.getGiftName())
                .setText(R.id.gift_date, TimeUtils.format(info.getRecordTime(), "HH:mm:ss"))
                .setTextColor(R.id.tv_gift_income, Color.parseColor("#ff1c32"))
                .setImageResource(R.id.image, R.drawable.ic_diamond);

        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        ImageLoader.loadUrl(mContext, info.getGiftPic(), imgAvatar);
    }
}
