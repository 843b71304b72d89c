/*
 * Binds each charge option to one list row, filling in its gold amount, product description and
 * price, and skipping null items; the description view's visibility depends on whether that
 * description is empty.
 */
package com.minevo.doudou.pay.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.pay.bean.ChargeBean;

/**
 * 充值
 *
 */
public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {

    public ChargeAdapter() {
        // Hands the row layout to the base adapter, which inflates it for each item before convert
        // fills it in.
        super(R.layout.list_item_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        if (item == null) return;
        helper
                .setText(R.id.item_charge_gold, item.chargeGoldNum)
                .setText(com.mango.yinbaoplay.R.id.tv_desc, item.prodDesc)
                .setText(R.id.item_charge_money, item.money + "")
                .setGone(com.mango.yinbaoplay.R.id.tv_desc, !TextUtils.isEmpty(item.prodDesc));
    }
}
