/*
 * Binds a per-day room income row: the date as yyyy-MM-dd, the total, normal-gift and bag-gift
 * gold, and a child-click registration on the row container.
 */
package com.minevo.doudou.module_hall.income.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.module_hall.income.bean.RoomIncomeInfo;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class RoomIncomeAdapter extends BaseQuickAdapter<RoomIncomeInfo, BaseViewHolder> {

    public RoomIncomeAdapter(Context context, List<RoomIncomeInfo> list) {
        super(R.layout.item_room_income, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomIncomeInfo item) {
        // A null record skips binding, so the row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_item_room_date, TimeUtils.formatDate(item.getDate(), "yyyy-MM-dd"));
        holder.setText(R.id.tv_item_room_totalgold, formatAmount(item.getTotalGold()));
        holder.setText(R.id.tv_item_room_normalgiftgold, formatAmount(item.getNormalGiftGold()));
        holder.setText(R.id.tv_item_room_baggiftgold, formatAmount(item.getBagGiftGold()));
        holder.addOnClickListener(R.id.container);
    }

    /**
     * Amounts are shown whole, with no ten-thousands shortening, so 25000 stays "25000".
     */
    private String formatAmount(long value) {
        return String.valueOf(value);
    }
}
