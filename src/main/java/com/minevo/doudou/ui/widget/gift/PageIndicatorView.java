/*
 * Keeps one ImageView dot per page and remembers which dot is selected, so switching pages resets
 * only the previous dot and highlights the new one.
 */
package com.minevo.doudou.ui.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots under a paged list, one per page, with the current page's dot highlighted.
 */
public class PageIndicatorView extends LinearLayout {

    private int normalRes;
    private int selectedRes;
    private int selected = -1;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Builds count dots from the two drawables and selects the first. */
    public void initIndicator(int count, int normalRes, int selectedRes) {
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
        removeAllViews();
        // Reset before rebuilding so setSelectedPage does not touch an index from the old set of
        // dots.
        selected = -1;
        // Three density units per side, e.g. 9px at density 3, so neighbouring dots sit 18px
        // apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dot.setImageResource(normalRes);
            addView(dot, lp);
        }
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        // Out-of-range pages, including any page when there are no dots, are ignored and leave the
        // selection unchanged.
        if (page < 0 || page >= getChildCount()) {
            return;
        }
        // The bounds check skips the reset while nothing is selected yet (-1).
        if (selected >= 0 && selected < getChildCount()) {
            ((ImageView) getChildAt(selected)).setImageResource(normalRes);
        }
        ((ImageView) getChildAt(page)).setImageResource(selectedRes);
        selected = page;
    }
}
