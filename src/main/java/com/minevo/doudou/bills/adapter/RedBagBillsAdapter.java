/*
 * Binds red-packet rows from the entry's mRedBagInfo. It reuses the recharge row layout, putting
 * the type text in place of the title and the packet amount in yuan in place of the money string.
 */
package com.minevo.doudou.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.RedBagInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class RedBagBillsAdapter extends BillBaseAdapter {

    public RedBagBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {

        RedBagInfo info = item.mRedBagInfo;

        if (info == null) {
            return;
        }

        helper.setText(R.id.tv_gold, info.getTypeStr())
                .setText(R.id.tv_money, "+" + info.getPacketNum() + "元")
                .setText(R.id.tv_charge_time, TimeUtils.formatDateTime(info.getCreateTime()));
    }
}
