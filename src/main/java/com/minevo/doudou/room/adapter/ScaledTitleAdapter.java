/*
 * Supplies a tab navigator with scalable text titles and no indicator. getTitleView builds one
 * title per index from the current text size, scale and colors, and a tap passes its index to the
 * listener. setMinScale and setTextSize change only titles built after the call.
 */
package com.minevo.doudou.room.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.CommonNavigatorAdapter;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerIndicator;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerTitleView;
import com.minevo.doudou.ui.widget.tabscale.ScaleTitleView;

import java.util.List;

public class ScaledTitleAdapter extends CommonNavigatorAdapter {

    private OnItemSelectedListener itemClickListener;

    private List<String> titles;
    private int textSize = 20;
    /**
     * 0.625, passed to each title view as its minimum scale.
     */
    private float minScale = 25 / 40.0f;
    /**
     * Normal and selected colors are equal, so color alone does not mark the selected title.
     */
    private int selectedColor = Color.parseColor("#36383A");
    private int normalColor = Color.parseColor("#36383A");

    public ScaledTitleAdapter(List<String> titles) {
        this.titles = titles;
    }

    private void onItemClicked(int index, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(index);
        }
    }

    @Override
    public int getCount() {
        // A null title list counts as zero tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns null, so this navigator is given no indicator.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTitleView redTipsTv = new ScaleTitleView(context);
        redTipsTv.setNormalColor(normalColor);
        redTipsTv.setSelectedColor(selectedColor);
        int padding = DisplayUtils.dp2px(context, 3.0);
        redTipsTv.setPadding(padding, 0, padding, 0);
        redTipsTv.setTextSize(textSize);
        redTipsTv.setMinScale(minScale);
        redTipsTv.setText(titles.get(index));
        // The lambda captures this title's index, and the tap is ignored when no listener is set.
        redTipsTv.setOnClickListener(v -> onItemClicked(index, v));
        return redTipsTv;
    }

    /**
     * Title views that already exist keep the old value; only titles built later use it.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setOnItemClickListener(OnItemSelectedListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
