/*
 * Draws a horizontal row of dot images for a pager-style indicator, with one dot marked as
 * current. setup rebuilds the row for a given count and alignment, then setCurrent moves the mark.
 * Subclasses supply the two drawables.
 */
package com.minevo.doudou.ui.widget.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minevo.doudou.ui.widget.indicator.Indicator;

public abstract class DotIndicator extends LinearLayout implements Indicator {
    private Drawable selectedDrawable;
    private Drawable normalDrawable;
    /**
     * Number of dots. It is 0 until setup runs, which makes setCurrent ignore every position.
     */
    private int count = 0;
    /**
     * Index of the marked dot; setup resets it to 0.
     */
    private int current = 0;

    private ImageView[] dots;

    public DotIndicator(Context context) {
        super(context);
    }

    @Override
    public void setup(int count, int gravity) {
        // Clears the dots from any earlier setup, so setup can be called again.
        removeAllViews();
        current = 0;
        setOrientation(HORIZONTAL);
        // 0 = left, 1 = center, 2 = right
        switch (gravity) {
            case 0:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;

            case 1:
                setGravity(Gravity.CENTER);
                break;

            case 2:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                break;

            default:
                break;
        }
        this.count = count;
        this.dots = new ImageView[count];
        // The two drawables are made once per setup and shared by all dots.
        selectedDrawable = createNormalDrawable();
        normalDrawable = createSelectedDrawable();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            );
            // The margins are raw pixels, 10 on each side.
            layoutParams.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setBackgroundDrawable(normalDrawable);
            addView(dots[i]);
        }

        // Marks the first dot; with count 0 this returns without any change.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int position) {
        // Out-of-range positions are ignored; with count 3, position 3 or -1 leaves the mark where
        // it is.
        if (position < 0 || position > count - 1) {
            return;
        }

        // Reverts the previous dot before marking the new one. If position equals current, both
        // calls hit the same dot and the second one wins.
        dots[current].setBackgroundDrawable(normalDrawable);
        dots[position].setBackgroundDrawable(selectedDrawable);

        current = position;
    }

    public abstract Drawable createNormalDrawable();

    public abstract Drawable createSelectedDrawable();
}
