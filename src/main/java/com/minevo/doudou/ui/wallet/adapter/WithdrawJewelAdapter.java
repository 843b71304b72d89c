/*
 * Binds each withdrawal option to a withdraw_item row showing the cash amount and the diamond
 * cost. The item's isSelected flag is applied to the selector view and to the cash label.
 */
package com.minevo.doudou.ui.wallet.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.withdraw.bean.WithdrwaListInfo;

public class WithdrawJewelAdapter extends BaseQuickAdapter<WithdrwaListInfo, BaseViewHolder> {

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrwaListInfo item) {
        // Adding an empty string turns the number into text, so a cash number of 50 shows as "50".
        helper.setText(R.id.item_charge_gold, "" + item.getCashNum());
        helper.setText(R.id.item_charge_money, "消耗" + item.getDiamondNum() + "钻石");
        helper.getView(R.id.select_withdraw).setSelected(item.isSelected);

        TextView chargeGold = helper.getView(R.id.item_charge_gold);
        chargeGold.setSelected(item.isSelected);
        // The label shows the white RMB icon when selected and the black one otherwise, while the
        // cost label always shows the diamond icon.
        chargeGold.setCompoundDrawablesWithIntrinsicBounds(
                item.isSelected ? R.drawable.ic_rmb_white : R.drawable.ic_rmb_black, 0, 0, 0);

        TextView chargeMoney = helper.getView(R.id.item_charge_money);
        chargeMoney.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_diamond, 0, 0, 0);
    }
}
