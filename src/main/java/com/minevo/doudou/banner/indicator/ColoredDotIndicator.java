/*
 * Supplies DotIndicator with dot drawables in two colors fixed at construction: one color for
 * unselected dots and one for the selected dot.
 */
package com.minevo.doudou.banner.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.minevo.doudou.ui.widget.indicator.DotIndicator;
import app.common.util.DisplayUtils;

public class ColoredDotIndicator extends DotIndicator {

    private int normalColor;
    private int selectedColor;

    public ColoredDotIndicator(Context context, int normalColor, int selectedColor) {
        super(context);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    /**
     * Adds nothing to the base setup; the count and selected index pass straight through.
     */
    @Override
    public void setup(int count, int selectedIndex) {
        super.setup(count, selectedIndex);
    }

    /**
     * Each call builds a new 6dp by 6dp shape whose 3dp corner radius is half its side, so the dot
     * draws as a circle; it differs from the selected drawable only in color.
     */
    @Override
    public Drawable createNormalDrawable() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(normalColor);
        shape.setCornerRadius(DisplayUtils.dp2px(getContext(), 3));
        shape.setSize(DisplayUtils.dp2px(getContext(), 6), DisplayUtils.dp2px(getContext(), 6));
        return shape;
    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(selectedColor);
        shape.setCornerRadius(DisplayUtils.dp2px(getContext(), 3));
        shape.setSize(DisplayUtils.dp2px(getContext(), 6), DisplayUtils.dp2px(getContext(), 6));
        return shape;
    }
}
