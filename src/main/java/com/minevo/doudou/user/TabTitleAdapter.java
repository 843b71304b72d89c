/*
 * Builds a tab strip for a navigator: one scaling title per string, plus an optional line
 * indicator. Styling lives in fields read each time a view is created, so a change only affects
 * views made afterwards. Tab clicks are forwarded by index to one optional listener; the adapter
 * itself does not change any selection.
 */
package com.minevo.doudou.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.CommonNavigatorAdapter;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerIndicator;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerTitleView;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.indicators.LinePagerIndicator;
import com.minevo.doudou.ui.widget.tabscale.ScaleTitleView;
import app.common.util.DisplayUtils;

import java.util.List;

public class TabTitleAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<String> titles;

    private int bottomMargin = 0;

    /**
     * 游标初始配置
     */
    private float lineHeight = 0;
    private float roundRadius = 0;
    private float lineWidth = 0;
    private float textSize = 16;

    /**
     * 缩放
     */
    private float minScale = 0.8f;

    /**
     * 开启游标
     */
    private boolean indicatorEnabled = true;

    /**
     * 文字颜色
     */
    private int selectedColor = 0xff333333;
    private int normalColor = 0x8036383A;
    private int lineColor = 0xff9589ff;

    private OnTabClickListener tabClickListener;


    public TabTitleAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;

        // Sizes are converted from dp once here, so the line is 4dp tall, 15dp wide and rounded by
        // 2dp at any screen density.
        lineHeight = DisplayUtils.dp2px(context, 4);
        lineWidth = DisplayUtils.dp2px(context, 15);
        roundRadius = DisplayUtils.dp2px(context, 2);
    }


    @Override
    public int getCount() {
        // A null list counts as zero tabs instead of failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        if (!indicatorEnabled) {
            // Returning null leaves the navigator with no indicator.
            return null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Exact mode draws the line at the fixed lineWidth instead of sizing it from the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(roundRadius);
        indicator.setLineWidth(lineWidth);
        indicator.setColors(lineColor);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin lifts the line above the bottom edge of its full-size frame.
        layoutParams.bottomMargin = bottomMargin;
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTitleView title = new ScaleTitleView(context);
        title.setNormalColor(normalColor);
        title.setSelectedColor(selectedColor);
        title.setMinScale(minScale);
        title.setTextSize(textSize);
        // index runs from zero up to getCount minus one, so titles is non-null whenever this is
        // reached.
        title.setText(titles.get(index));
        // index is captured per view so each click reports its own tab.
        title.setOnClickListener(view -> onItemClick(index, view));
        return title;
    }

    private void onItemClick(int index, View view) {
        // Clicks arriving while no listener is set are dropped.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(index);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }


    public interface OnTabClickListener {
        void onTabClick(int position);
    }


}
