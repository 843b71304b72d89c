/*
 * Supplies titles and the indicator for a tab strip built on CommonNavigatorAdapter, one title per
 * TabInfo. Each title is a ScaleTitleView with fixed normal and selected colours and text size. A
 * tap only reports its position to the OnTabClickListener, which has to switch pages itself. The
 * single indicator is a white rounded line whose layout params carry the bottomMargin given to the
 * constructor.
 */
package com.minevo.doudou.home.adapter;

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
import com.minevo.doudou.ui.widget.tabscale.ScaleTitleView;
import com.minevo.xchat_android_core.home.bean.TabInfo;

import java.util.List;

public class HomeTabNavAdapter extends CommonNavigatorAdapter {
    private Context context;
    /**
     * Held by reference, so changes to the caller's list show up on the next getCount or
     * getTitleView.
     */
    private List<TabInfo> tabs;
    private OnTabClickListener tabClickListener;
    /**
     * Assigned to FrameLayout margins, which are in pixels, so callers must pass a pixel value.
     */
    private int bottomMargin;
    /**
     * Not changed anywhere in this class, so every title uses size 16.
     */
    private int textSize = 16;

    public HomeTabNavAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list reports zero tabs, so getTitleView is never asked for a position.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // The line height is 0 dp, so the indicator line takes no height even though width, radius
        // and colour are set.
        indicator.setLineHeight(DisplayUtils.dp2px(this.context, 0));
        indicator.setRoundRadius(DisplayUtils.dp2px(this.context, 1.25));
        // In MODE_WRAP_CONTENT this width does not drive the line's length. The mode sizes the
        // line from the title content instead.
        indicator.setLineWidth(DisplayUtils.dp2px(this.context, 27));
        indicator.setColors(Color.parseColor("#ffffff"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        params.bottomMargin = bottomMargin;
        indicator.setLayoutParams(params);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        ScaleTitleView titleView = new ScaleTitleView(context);
        // Resources and dp values use the constructor's context. The views themselves are built
        // with the context passed in by the navigator.
        titleView.setNormalColor(ContextCompat.getColor(this.context, R.color.color_666666));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.pink_ff4362));
        // A minimum scale of 1.0 keeps unselected titles at full size.
        titleView.setMinScale(1.0f);
        titleView.setTextSize(textSize);
        titleView.setText(tabs.get(position).getName());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    // The position captured for this title is passed on. A null listener makes the
                    // tap do nothing.
                    tabClickListener.onTabClick(position);
                }
            }
        });
        return titleView;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
