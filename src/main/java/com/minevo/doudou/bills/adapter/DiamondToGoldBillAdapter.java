/*
 * Binds one diamond-to-gold exchange to the shared bill-record layout: a fixed exchange icon, a
 * title naming both the diamonds spent and the gold received, the gold gained as a plus amount,
 * and the time of day from BillTimeFormat.
 */
package com.minevo.doudou.bills.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.bills.bean.DiamondToGoldBillItem;

/**
 * Exchanges of diamonds into gold coins.
 */
public class DiamondToGoldBillAdapter extends BaseQuickAdapter<DiamondToGoldBillItem, BaseViewHolder> {

    public DiamondToGoldBillAdapter() {
        super(R.layout.item_bill_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondToGoldBillItem item) {
        // A bundled drawable is set instead of a loaded picture, since an exchange row has no
        // sender or gift image.
        helper.setImageResource(R.id.iv_icon, R.drawable.ic_bill_exchange);
        helper.setText(R.id.tv_title, item.getDiamond() + "钻石 兑换 " + item.getGold() + "金币")
                .setText(R.id.tv_amount, "+" + item.getGold());
        helper.setText(R.id.tv_time, BillTimeFormat.format(item.getCreateTime()));
    }
}
