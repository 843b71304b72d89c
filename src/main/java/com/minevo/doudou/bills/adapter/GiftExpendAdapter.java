/*
 * Binds sent-gift rows from the entry's mGiftExpendInfo. Each row shows the gold spent, the
 * recipient, the gift name and picture, and the time of day.
 */
package com.minevo.doudou.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.ExpendInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class GiftExpendAdapter extends BillBaseAdapter {

    public GiftExpendAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_expend_gift_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {

        ExpendInfo info = item.mGiftExpendInfo;

        if (info == null) {
            return;
        }

        // The gold count is shown without a sign; concatenating it with "" turns the int into
        // text.
        helper.setText(R.id.tv_gift_income, info.getGoldNum() + "")
                .setText(R.id.tv_send_name, "收礼人 " + info.getTargetNick())
                .setText(R.id.tv_user_name, info.getGiftName())
                .setText(R.id.gift_date, TimeUtils.format(info.getRecordTime(), "HH:mm:ss"))
                .setImageResource(R.id.image, R.drawable.icon_gold);


        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        ImageLoader.loadUrl(mContext, info.getGiftPic(), imgAvatar);
    }
}
