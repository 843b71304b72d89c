/*
 * A pager tab title made of a ScaleTitleView centred in a RelativeLayout, with a small badge view
 * placed beside it and hidden until something shows it. Every IPagerTitleView callback and every
 * style setter is passed straight to the inner title, so scaling and colour changes behave as they
 * do for a bare ScaleTitleView. The badge can be found by its id, R.id.car_badge, which
 * TabNavigatorAdapter changes for one tab.
 */
package com.minevo.doudou.decoration.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerTitleView;
import com.minevo.doudou.ui.widget.tabscale.ScaleTitleView;

public class BadgeTitleView extends RelativeLayout implements IPagerTitleView {

    private Context context;
    private ScaleTitleView titleView;
    private View badgeView;
    public BadgeTitleView(Context context) {
        this(context, null);
    }

    public BadgeTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        titleView = new ScaleTitleView(context);

        // The badge is 20 by 20 raw pixels with a 10 pixel left margin, with no density scaling.
        badgeView = new View(context);
        badgeView.setBackground(context.getResources().getDrawable(R.drawable.bg_car_tab_badge));
        LayoutParams badgeLp = new LayoutParams(20, 20);
        // This rule refers to the title's id, which is assigned further down. RelativeLayout
        // resolves such rules at layout time, so adding the badge first still works.
        badgeLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.car_indicator);
        badgeLp.leftMargin = 10;
        badgeLp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        badgeView.setLayoutParams(badgeLp);
        badgeView.setId(R.id.car_badge);
        // Hidden and taking no space until code that finds it by id makes it visible.
        badgeView.setVisibility(GONE);
        addView(badgeView);

        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(lp);
        titleView.setId(R.id.car_indicator);
        addView(titleView);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleView.onSelected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    public void setMinScale(float minScale) {
        titleView.setMinScale(minScale);
    }

    public void setNormalColor(int normalColor) {
        titleView.setNormalColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        titleView.setSelectedColor(selectedColor);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextSize(float textSize) {
        titleView.setTextSize(textSize);
    }
}
