/*
 * Fills each row of the shared bill-record layout for one diamond red-packet bill: the sender's
 * avatar and nickname, the amount with a plus sign, and the clock time from BillTimeFormat. A bill
 * with no sender still binds, with a null avatar address and an empty title.
 */
package com.minevo.doudou.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.DiamondRedBillItem;
import com.minevo.xchat_android_core.community.UserVo;

/**
 * Red packets received that were converted from diamonds: the sender and the amount.
 */
public class DiamondRedBillAdapter extends BaseQuickAdapter<DiamondRedBillItem, BaseViewHolder> {

    public DiamondRedBillAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondRedBillItem item) {
        // Read once and null-checked at each use, since the bill may carry no sender.
        UserVo sender = item.getSendUser();
        ImageLoader.loadAvatar(mContext, sender == null ? null : sender.getAvatar(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, sender == null ? "" : sender.getNick())
                .setText(R.id.tv_amount, "+" + item.getAmount());
        helper.setText(R.id.tv_time, BillTimeFormat.format(item.getCreateTime()));
    }
}
