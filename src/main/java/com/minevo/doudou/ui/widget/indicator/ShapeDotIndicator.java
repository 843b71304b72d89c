/*
 * Supplies the dots for DotIndicator as solid-color rounded shapes, with one color for each state.
 */
package com.minevo.doudou.ui.widget.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.common.util.DisplayUtils;

public class ShapeDotIndicator extends DotIndicator {
    private int normalColor;
    private int selectedColor;

    /**
     * normal and selected are color ints used for the two dot drawables.
     */
    public ShapeDotIndicator(Context context, int normal, int selected) {
        super(context);
        this.normalColor = normal;
        this.selectedColor = selected;
    }


    @Override
    public Drawable createNormalDrawable() {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(normalColor);
        // A 4dp radius on an 8dp square makes a circle.
        normalDrawable.setCornerRadius(DisplayUtils.dp2px(getContext(), 4));
        // The intrinsic size gives each dot's WRAP_CONTENT background a size of 8dp by 8dp.
        normalDrawable.setSize(DisplayUtils.dp2px(getContext(), 8), DisplayUtils.dp2px(getContext(), 8));

        return normalDrawable;
    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setColor(selectedColor);
        selectedDrawable.setCornerRadius(DisplayUtils.dp2px(getContext(), 4));
        selectedDrawable.setSize(DisplayUtils.dp2px(getContext(), 8), DisplayUtils.dp2px(getContext(), 8));

        return selectedDrawable;
    }
}
