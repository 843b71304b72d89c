/*
 * Binds one gift red-packet bill to the shared bill-record layout: the sender's avatar, a title of
 * the sender's nickname followed by one count per gift, the amount with a plus sign, and the time
 * of day. A missing sender or gift list still yields a row.
 */
package com.minevo.doudou.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.GiftRedBillItem;
import com.minevo.xchat_android_core.bills.bean.GiftRedItem;
import com.minevo.xchat_android_core.community.UserVo;

/**
 * Red packets received that were converted from gifts: the sender, the gift counts and the amount.
 */
public class GiftRedBillAdapter extends BaseQuickAdapter<GiftRedBillItem, BaseViewHolder> {

    public GiftRedBillAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRedBillItem item) {
        UserVo sender = item.getSendUser();
        ImageLoader.loadAvatar(mContext, sender == null ? null : sender.getAvatar(), (ImageView) helper.getView(R.id.iv_icon));
        // The title starts with the nickname, or empty without a sender, and gets " x" plus the
        // count for each gift; a nickname Ann with gifts of 3 and 1 reads "Ann x3 x1". Gift names
        // are not added.
        StringBuilder gifts = new StringBuilder(sender == null ? "" : sender.getNick());
        if (item.getGiftWithNums() != null) {
            for (GiftRedItem gift : item.getGiftWithNums()) {
                gifts.append(" x").append(gift.getNum());
            }
        }
        helper.setText(R.id.tv_title, gifts.toString())
                .setText(R.id.tv_amount, "+" + item.getAmount());
        helper.setText(R.id.tv_time, BillTimeFormat.format(item.getCreateTime()));
    }
}
