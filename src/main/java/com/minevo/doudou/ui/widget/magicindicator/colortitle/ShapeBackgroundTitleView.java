/*
 * Tab title that switches between two rounded background drawables when it is selected and
 * deselected. While the pager scrolls, it also blends its text color between normalColor and
 * selectedColor.
 */
package com.minevo.doudou.ui.widget.magicindicator.colortitle;

import android.content.Context;

import com.minevo.doudou.R;
import com.minevo.doudou.ui.widget.magicindicator.support.ColorEvaluator;

public class ShapeBackgroundTitleView extends AbstractColorTitleView {

    public ShapeBackgroundTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setBackgroundResource(R.drawable.shape_eff1f7_20dp);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setBackgroundResource(R.drawable.shape_d5fff5_20dp);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The blend is weighted by enterPercent and goes from normalColor toward selectedColor as
        // the title is entered.
        setTextColor(ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor));
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The same blend in reverse, weighted by leavePercent, from selectedColor toward
        // normalColor.
        setTextColor(ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor));
        invalidate();
    }

}
