/*
 * Binds chat-order bill rows from the entry's mChatInComeInfo. Each row shows both parties'
 * nicknames and avatars, the record time, and a gold or diamond amount with a matching spend or
 * income label.
 */
package com.minevo.doudou.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.common.widget.CircleImageView;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.IncomeInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class ChatBillsAdapter extends BillBaseAdapter {

    public ChatBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_order_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {

        IncomeInfo info = item.mChatInComeInfo;

        if (info == null) {
            return;
        }

        helper.setVisible(R.id.rly_gold, true)
                .setText(R.id.tv_user_pro, info.getTargetNick() + "&" + info.getUserNick())
                .setText(R.id.tv_date, TimeUtils.formatDateTime(info.getRecordTime()))
                .setText(R.id.tv_gold, info.getGoldNum() != 0 ? String.valueOf(info.getGoldNum()) : "+" + info.getDiamondNum())
                .setText(R.id.tv_bill_type, info.getGoldNum() != 0 ? mContext.getString(R.string.gift_expend_gold) : mContext.getString(R.string.gift_income_gold));

        CircleImageView userAvatar = helper.getView(R.id.user_avatar);
        CircleImageView proAvatar = helper.getView(R.id.pro_avatar);
        // The user avatar goes into user_avatar and the target avatar into pro_avatar, each loaded
        // as a circular avatar.
        ImageLoader.loadAvatar(mContext, info.getUserAvatar(), userAvatar);
        ImageLoader.loadAvatar(mContext, info.getTargetAvatar(), proAvatar);
    }
}
