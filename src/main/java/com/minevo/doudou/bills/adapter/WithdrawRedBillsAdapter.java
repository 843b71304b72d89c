/*
 * Binds red-packet withdrawal rows from mRedBagInfo, showing the packet number with 提现 and 金币 and
 * the formatted creation time.
 */
package com.minevo.doudou.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.RedBagInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

public class WithdrawRedBillsAdapter extends BillBaseAdapter {

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {

        RedBagInfo info = item.mRedBagInfo;

        if (info == null) {
            return;
        }

        helper.setText(R.id.tv_diamondNum, "提现" + info.getPacketNum() + "金币")
                .setText(R.id.tv_date, TimeUtils.formatDateTime(info.getCreateTime()));
    }

    /**
     * The constructor is protected and passes null data. It registers no type 2 layout here, so
     * whatever creates it must supply one through addItemType.
     */
    protected WithdrawRedBillsAdapter() {
        super(null);
    }
}
