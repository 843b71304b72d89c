/*
 * Tab title whose only visual change is its text color, blended between normalColor and
 * selectedColor while the pager scrolls. Selecting or deselecting the title changes nothing by
 * itself.
 */
package com.minevo.doudou.ui.widget.magicindicator.colortitle;

import android.content.Context;

import com.minevo.doudou.ui.widget.magicindicator.support.ColorEvaluator;

public class SimpleColorTitleView extends AbstractColorTitleView {

    public SimpleColorTitleView(Context context) {
        super(context);
    }

    /**
     * Left empty because color changes come only from onEnter and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Blends from normalColor toward selectedColor, weighted by enterPercent, then redraws.
        setTextColor(ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor));
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Blends from selectedColor back toward normalColor, weighted by leavePercent, then
        // redraws.
        setTextColor(ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor));
        invalidate();
    }

}
