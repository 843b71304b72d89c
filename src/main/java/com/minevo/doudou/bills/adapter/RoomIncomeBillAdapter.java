/*
 * Binds one room income bill to the shared bill-record layout: the gift picture as the icon, a
 * title of sender nickname, a fixed joining word, receiver nickname and gift name, then the
 * diamonds earned with a plus sign and the time of day.
 */
package com.minevo.doudou.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.RoomIncomeBillItem;
import com.minevo.xchat_android_core.community.UserVo;

/**
 * Rebates a room owner earned from the gifts sent in the room.
 */
public class RoomIncomeBillAdapter extends BaseQuickAdapter<RoomIncomeBillItem, BaseViewHolder> {

    public RoomIncomeBillAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomIncomeBillItem item) {
        UserVo sender = item.getSenderUser();
        UserVo receiver = item.getReceiveUser();
        // The gift and both users may each be null; every missing part becomes a null address or
        // an empty string rather than stopping the bind.
        ImageLoader.loadUrl(mContext, item.getGiftVo() == null ? null : item.getGiftVo().getGiftUrl(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, (sender == null ? "" : sender.getNick()) + " 送给 " + (receiver == null ? "" : receiver.getNick())
                + " " + (item.getGiftVo() == null ? "" : item.getGiftVo().getGiftName()))
                .setText(R.id.tv_amount, "+" + item.getDiamondNum() + "钻石");
        helper.setText(R.id.tv_time, BillTimeFormat.format(item.getCreateTime()));
    }
}
