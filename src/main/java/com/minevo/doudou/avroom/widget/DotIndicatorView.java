/*
 * Draws a horizontal row of small rounded dots and highlights one of them to mark the current
 * position. setup clears any old children, builds one shared normal drawable and one shared
 * selected drawable, adds one ImageView per dot and then selects index 0. setCurrent moves the
 * highlight by swapping backgrounds between the old dot and the new one. It depends on the count
 * and dots set by setup, and with count still 0 it rejects every index.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.indicator.Indicator;

public class DotIndicatorView extends LinearLayout implements Indicator {

    /**
     * Number of dots built by the last setup call, and the upper bound used by setCurrent.
     */
    private int count = 0;
    private int current = 0;
    private Drawable selectedDot;
    private Drawable normalDot;
    private ImageView[] dots;
    private int selectedColor;
    private int normalColor;

    public DotIndicatorView(Context context, int selectedColor, int normalColor) {
        super(context);
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public void setup(int count, int gravity) {
        removeAllViews();
        // Reset before rebuilding, so setCurrent never un-highlights an index past the end of the
        // new, possibly shorter, dots array.
        current = 0;
        setOrientation(HORIZONTAL);
        // 0: 居左, 1: 居中, 2: 居右
        switch (gravity) {
            case 0:
                setGravity(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(android.view.Gravity.CENTER);
                break;
            case 2:
                setGravity(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL);
                break;
        }
        this.count = count;
        dots = new ImageView[count];
        selectedDot = createSelectedDot();
        normalDot = createNormalDot();
        // A 2dp margin on each side puts 4dp between neighbouring dots.
        final int margin = DisplayUtils.dp2px(getContext(), 2);
        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dots[i].setLayoutParams(params);
            dots[i].setBackgroundDrawable(normalDot);
            addView(dots[i]);
        }
        // With count 0 this returns early, because 0 > count - 1 = -1.
        setCurrent(0);
    }

    /**
     * The selected dot is a 7dp by 3dp pill, while the normal dot is a 3dp square; both use a 3dp
     * corner radius.
     */
    public Drawable createSelectedDot() {
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(selectedColor);
        dot.setCornerRadius(DisplayUtils.dp2px(getContext(), 3));
        dot.setSize(DisplayUtils.dp2px(getContext(), 7), DisplayUtils.dp2px(getContext(), 3));
        return dot;
    }

    public Drawable createNormalDot() {
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(normalColor);
        dot.setCornerRadius(DisplayUtils.dp2px(getContext(), 3));
        dot.setSize(DisplayUtils.dp2px(getContext(), 3), DisplayUtils.dp2px(getContext(), 3));
        return dot;
    }

    @Override
    public void setCurrent(int current) {
        // For example, with count 4 only 0 to 3 pass and any other index is ignored.
        if (current < 0 || current > count - 1) {
            return;
        }
        // The old dot is cleared before the new one is set, so passing the index that is already
        // selected keeps it highlighted.
        dots[this.current].setBackgroundDrawable(normalDot);
        dots[current].setBackgroundDrawable(selectedDot);
        this.current = current;
    }
}
