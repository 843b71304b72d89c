/*
 * Binds recharge rows, filling the type 2 detail layout from the entry's mChargeExpendInfo: its
 * title, display string and formatted record time.
 */
package com.minevo.doudou.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.ExpendInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class ChargeBillsAdapter extends BillBaseAdapter {

    public ChargeBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {

        ExpendInfo info = item.mChargeExpendInfo;

        // An entry without charge info is left unbound rather than showing empty text.
        if (info == null) {
            return;
        }

        helper.setText(R.id.tv_gold, info.getTitle())
                .setText(R.id.tv_money, info.getShowStr())
                .setText(R.id.tv_charge_time, TimeUtils.formatDateTime(info.getRecordTime()));
    }
}
