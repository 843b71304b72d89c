/*
 * Supplies the tab strip's indicator and title views from a list of TabInfo. The constructor sets
 * a default look, which the public setters can change before the navigator asks for views. Length
 * setters convert their values through DisplayUtils.dp2px when called, while colours, scale and
 * text size are kept as given. Each title is a BadgeTitleView whose click is passed to
 * OnTabClickListener by index, and the indicator is a fixed-width rounded line raised by
 * bottomMargin.
 */
package com.minevo.doudou.decoration.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.minevo.doudou.R;
import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.CommonNavigatorAdapter;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerIndicator;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerTitleView;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.indicators.LinePagerIndicator;
import com.minevo.xchat_android_core.home.bean.TabInfo;

import java.util.List;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    private int bottomMargin;
    private List<TabInfo> tabs;
    private OnTabClickListener listener;
    private int indicatorColor = 0;
    private float lineHeight = 0;
    private float roundRadius = 0;
    private float lineWidth = 0;
    private float textSize = 0;
    private float minScale = 1.0f;
    private boolean indicatorEnabled = true;
    private int selectedColor = 0;
    private int normalColor = 0;

    /**
     * context must be assigned before the setters below, because the length setters need it to
     * convert their values.
     */
    public TabNavigatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
        setIndicatorColor(Color.parseColor("#26A3FA"));
        setLineHeight(3);
        setRoundRadius(1.5f);
        setLineWidth(23);
        setTextSize(16);
        setSelectedColor(ContextCompat.getColor(context, R.color.color_333333));
        setNormalColor(ContextCompat.getColor(context, R.color.color_999999));
    }

    @Override
    public int getCount() {
        // A null list counts as no tabs.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the strip without an indicator.
        if (!indicatorEnabled)
            return null;
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at lineWidth instead of matching the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(roundRadius);
        indicator.setLineWidth(lineWidth);
        indicator.setColors(indicatorColor);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // bottomMargin is applied as given, with no dp2px conversion.
        lp.bottomMargin = bottomMargin;
        indicator.setLayoutParams(lp);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BadgeTitleView titleView = new BadgeTitleView(context);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectedColor);
        titleView.setMinScale(minScale);
        titleView.setTextSize(textSize);
        titleView.setText(tabs.get(index).getName());
        // The badge on the tab with exactly this name gets its own id, so it can be found apart
        // from the other tabs' badges, which all keep car_badge.
        if (tabs.get(index).getName().equals("车库")) {
            titleView.findViewById(R.id.car_badge).setId(R.id.car_badge_garage);
        }
        titleView.setOnClickListener(v -> onTabClick(index, v));
        return titleView;
    }

    private void onTabClick(int index, View view) {
        // Clicks are dropped while no listener is set.
        if (listener != null)
            listener.onTabClick(index);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setLineHeight(float lineHeight) {
        // Stores the result of dp2px rather than the argument; line width and round radius follow
        // the same rule.
        this.lineHeight = DisplayUtils.dp2px(context, lineHeight);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = DisplayUtils.dp2px(context, lineWidth);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = DisplayUtils.dp2px(context, roundRadius);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTextSize(float textSize) {
        // Kept unconverted and passed to BadgeTitleView.setTextSize as is.
        this.textSize = textSize;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
