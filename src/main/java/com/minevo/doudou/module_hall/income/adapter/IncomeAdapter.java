/*
 * Binds one member's hall income record per row: avatar, row number, a shortened nickname, a
 * formatted ID and a gold total. It also registers the row container for child clicks.
 */
package com.minevo.doudou.module_hall.income.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 大厅中收入adapter类
 */
public class IncomeAdapter extends BaseQuickAdapter<IncomeInfo, BaseViewHolder> {

    public IncomeAdapter(Context context, List<IncomeInfo> list) {
        super(R.layout.item_income);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeInfo item) {
        // A null record leaves the row unbound.
        if (item == null) {
            return;
        }

        ImageLoader.loadImage(mContext,item.getAvatar(),(ImageView) holder.getView(R.id.iv_avatar),true);
        holder.setText(R.id.tv_row_num , item.getRowNum());
        String nick=item.getNick();
        // A nickname longer than four characters keeps its first four characters plus "...". A
        // nickname of six characters becomes four characters and "...", while empty or null
        // nicknames pass through unchanged.
        if(!TextUtils.isEmpty(nick)&&nick.length()>4) {
            nick =nick.substring(0, 4)+"...";
        }
        holder.setText(R.id.tv_name,nick);
        holder.setText(R.id.tv_num,String.format(mContext.getString(R.string.label_id_format), item.getErbanNo()) );
        holder.setText(R.id.tv_gold , formatIncome(item.getTotalGoldNum()));
        // Taps on the container reach the adapter's item-child click listener, not its item click
        // listener.
        holder.addOnClickListener(R.id.container);
    }

    /**
     * Totals above 10000 are divided by ten thousand and truncated to two decimals with 万, so
     * 25000 gives "2.50万". Totals of 10000 and below print as plain integers.
     */
    private String formatIncome(long value){
        return value > 10000 ? BigDecimal.valueOf(value).movePointLeft(4).setScale(2,RoundingMode.DOWN).toString() +"万"
                : String.valueOf(value);
    }
}
