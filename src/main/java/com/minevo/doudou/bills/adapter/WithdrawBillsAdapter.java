/*
 * Binds withdrawal rows from the entry's mWithdrawInfo. Each row shows the record time, the
 * diamond amount with a label telling a withdrawal from a rejected-and-refunded one, and the money
 * amount in yuan.
 */
package com.minevo.doudou.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.IncomeInfo;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class WithdrawBillsAdapter extends BillBaseAdapter {

    public WithdrawBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_withdraw_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {

        IncomeInfo incomeInfo = item.mWithdrawInfo;

        if (incomeInfo == null) {
            return;
        }

        helper.setText(R.id.tv_date, TimeUtils.formatDateTime(incomeInfo.getRecordTime()))
              .setText(R.id.tv_diamondNum, (incomeInfo.getDiamondNum() < 0 ? "提现" : "提现驳回退还") + AccountConverter.formatNumber(incomeInfo.getDiamondNum(), "0.0")  + "钻石" )
              .setText(R.id.tv_money, (incomeInfo.getMoney() < 0 ? "" : "+") + AccountConverter.formatNumber(incomeInfo.getMoney(), "0.00") + "元");
    }
}
