package com.minevo.doudou.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.ClanIncomeBillItem;

/**
 * Rebates a single anchor earned from the gifts received in the own room.
 */
public class SingleRoomIncomeBillAdapter extends BaseQuickAdapter<ClanIncomeBillItem, BaseViewHolder> {

    public SingleRoomIncomeBillAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClanIncomeBillItem item) {
        ImageLoader.loadUrl(mContext, item.getGiftPic(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.getSenderNick() + " 送给 " + item.getReceiverNick() + " " + item.getGiftName())
                .setText(R.id.tv_amount, "+" + item.getDiamondNum() + "钻石");
        helper.setText(R.id.tv_time, BillTimeFormat.format(item.getCreateTime()));
    }
}
