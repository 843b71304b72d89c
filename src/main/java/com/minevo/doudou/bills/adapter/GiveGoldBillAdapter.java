/*
 * Binds one gold-transfer bill to the shared bill-record layout: the receiving user's avatar, a
 * fixed label followed by the receiver's nickname, the gold number as the amount, and the time of
 * day.
 */
package com.minevo.doudou.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.GiveGoldBillItem;
import com.minevo.xchat_android_core.community.UserVo;

/**
 * Gold coins given to other users: the receiver and the amount.
 */
public class GiveGoldBillAdapter extends BaseQuickAdapter<GiveGoldBillItem, BaseViewHolder> {

    public GiveGoldBillAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveGoldBillItem item) {
        UserVo user = item.getUser();
        ImageLoader.loadAvatar(mContext, user == null ? null : user.getAvatar(), (ImageView) helper.getView(R.id.iv_icon));
        // No plus or minus sign is added to the amount here, and a missing user leaves only the
        // label in the title.
        helper.setText(R.id.tv_title, "转赠给 " + (user == null ? "" : user.getNick()))
                .setText(R.id.tv_amount, item.getGoldNum());
        helper.setText(R.id.tv_time, BillTimeFormat.format(item.getCreateTime()));
    }
}
