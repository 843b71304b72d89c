/*
 * Supplies a tab navigator with scalable text titles and a line indicator. getTitleView builds one
 * title per index from titles, using the current text size, scale and colors. A tap on a title
 * passes its index to the registered listener. The setters change the fields that titles built
 * later will read.
 */
package com.minevo.doudou.room.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.CommonNavigatorAdapter;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerIndicator;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerTitleView;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.indicators.LinePagerIndicator;
import com.minevo.doudou.ui.widget.tabscale.ScaleTitleView;

import java.util.List;

public class IndicatorTitleAdapter extends CommonNavigatorAdapter {

    private OnItemSelectedListener itemClickListener;

    private List<String> titles;
    private int textSize = 20;
    /**
     * 0.625, the scale given to each title view through setMinScale.
     */
    private float minScale = 25 / 40.0f;
    /**
     * The default selected color has the same RGB as the indicator fill below.
     */
    private int selectedColor = Color.parseColor("#9589FF");
    private int normalColor = Color.parseColor("#000000");

    public IndicatorTitleAdapter(List<String> titles) {
        this.titles = titles;
    }

    /**
     * Does nothing when no listener is set; the view argument is not used.
     */
    private void onItemClicked(int index, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(index);
        }
    }

    @Override
    public int getCount() {
        // A null title list counts as zero tabs instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Alpha 0x33 gives the line a translucent version of the default selected color.
        indicator.setFillColor(0x339589FF);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTitleView redTipsTv = new ScaleTitleView(context);
        redTipsTv.setNormalColor(normalColor);
        redTipsTv.setSelectedColor(selectedColor);
        int padding = DisplayUtils.dp2px(context, 3.0);
        redTipsTv.setPadding(padding, 0, padding, 0);
        // Font padding is turned off so the glyphs sit closer to the padded edges.
        redTipsTv.setIncludeFontPadding(false);
        redTipsTv.setTextSize(textSize);
        redTipsTv.setMinScale(minScale);
        redTipsTv.setText(titles.get(index));
        // The lambda captures this title's index, so each tap reports its own position.
        redTipsTv.setOnClickListener(v -> onItemClicked(index, v));
        return redTipsTv;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setOnItemClickListener(OnItemSelectedListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
