/*
 * Binds one sent red-packet bill to the shared bill-record layout: a fixed red-packet icon, the
 * room title and packet type as the title, the amount with a minus sign because the money went
 * out, and the time of day from BillTimeFormat.
 */
package com.minevo.doudou.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.SendRedBillItem;

/**
 * Red packets sent: the room, the packet type and the amount.
 */
public class SendRedBillAdapter extends BaseQuickAdapter<SendRedBillItem, BaseViewHolder> {

    public SendRedBillAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendRedBillItem item) {
        helper.setImageResource(R.id.iv_icon, R.drawable.ic_bill_red_packet);
        helper.setText(R.id.tv_title, item.getRoomTitle() + " " + item.getType())
                .setText(R.id.tv_amount, "-" + item.getAmount());
        helper.setText(R.id.tv_time, BillTimeFormat.format(item.getCreateTime()));
    }
}
