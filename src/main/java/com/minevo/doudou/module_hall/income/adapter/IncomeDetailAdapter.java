/*
 * Shows one gift per row of an income breakdown: the gift picture, its name, a gold price and an
 * "X" count. formatGoldSpan builds the price text with the number in the app color and the unit in
 * grey. Above 10000 it switches to a ten-thousands form.
 */
package com.minevo.doudou.module_hall.income.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeGiftInfo, BaseViewHolder> {

    /**
     * The given list becomes the adapter's starting data.
     */
    public IncomeDetailAdapter(List<IncomeGiftInfo> data) {
        super(R.layout.item_income_gift, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, IncomeGiftInfo item) {
        // A null entry skips binding for that row.
        if (item == null) {
            return;
        }
        ImageLoader.loadUrl(mContext, item.getPicUrl(), (ImageView) holder.getView(R.id.iv_gift));
        holder.setText(R.id.tv_gift_name, item.getGiftName());
        holder.setText(R.id.tv_gift_gold, formatGoldSpan(item.getGoldPrice()));
        // The count is prefixed with "X", so a count of 3 shows "X3".
        holder.setText(R.id.tv_gift_num, "X" + item.getGiftNum());
    }

    /**
     * 格式化金币字符串
     */
    private SpannableString formatGoldSpan(long goldNum) {
        // Two span objects are created because a single span instance covers only one range of a
        // Spannable; setting it again would move it.
        ForegroundColorSpan foreground = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.appColor));
        ForegroundColorSpan foreground_ = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_999999));
        SpannableString ss;
        // For 123456 the number part is "12.34", truncated, not rounded. The text is "12.34万金币":
        // characters 0–5 get the app color, and the three-character unit at 5–8 gets grey.
        if (goldNum > 10000) {
            String format = BigDecimal.valueOf(goldNum).movePointLeft(4).setScale(2, RoundingMode.DOWN).toString();
            ss = new SpannableString(format + "万金币");
            ss.setSpan(foreground, 0, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foreground_, format.length(), format.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Small amounts print as they are: 800 gives "800金币", colored over 0–3, with grey over
            // the two-character unit at 3–5.
            String format = goldNum + "";
            ss = new SpannableString(format + "金币");
            ss.setSpan(foreground, 0, format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(foreground_, format.length(), format.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
