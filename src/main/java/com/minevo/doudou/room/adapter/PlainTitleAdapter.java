/*
 * Supplies a tab navigator with plain titles that change color when selected and have no
 * indicator. getTitleView builds a titled view per index with fixed colors and 12 dp side padding.
 * A tap passes the index to the listener, if one is set.
 */
package com.minevo.doudou.room.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.CommonNavigatorAdapter;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerIndicator;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerTitleView;
import com.minevo.doudou.ui.widget.magicindicator.colortitle.ShapeBackgroundTitleView;

import java.util.List;

public class PlainTitleAdapter extends CommonNavigatorAdapter {

    private OnItemSelectedListener itemClickListener;

    private List<String> titles;
    /**
     * Unlike the other title adapters, this size has no setter, so every title uses 13.
     */
    private int textSize = 13;

    public PlainTitleAdapter(List<String> titles) {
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
        ShapeBackgroundTitleView mTitleView = new ShapeBackgroundTitleView(context);
        // The colors are fixed here and cannot be changed from outside.
        mTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
        mTitleView.setSelectedColor(Color.parseColor("#469FED"));
        int padding = DisplayUtils.dp2px(context, 12.0);
        mTitleView.setPadding(padding, 0, padding, 0);
        mTitleView.setTextSize(textSize);
        mTitleView.setText(titles.get(index));
        // A tap reports the captured index and does nothing when no listener is set.
        mTitleView.setOnClickListener(v -> onItemClicked(index, v));
        return mTitleView;
    }

    public void setOnItemClickListener(OnItemSelectedListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
