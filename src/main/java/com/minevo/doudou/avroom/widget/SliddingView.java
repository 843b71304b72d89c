/*
 * A horizontal scroll view used as a swipe-to-reveal row. Its LinearLayout child's second view is
 * forced to 80 dp wide and serves as the menu. On finger release, the row snaps either fully open
 * to the menu width or back to zero.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.common.util.DisplayUtils;

public class SliddingView extends HorizontalScrollView {
    private LinearLayout container;
    private View childView;
    private int menuWidth;
    private boolean initialized;

    public SliddingView ( Context context, AttributeSet attrs ) {
        super ( context, attrs );
    }

    @Override
    protected void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only on the first measure, once the inflated children exist. The width is set after
        // super.onMeasure, so it takes effect from the next layout pass.
        if (!initialized) {
            container = (LinearLayout) getChildAt(0);
            childView = container.getChildAt(1);
            childView.getLayoutParams().width = DisplayUtils.dp2px(getContext(), 80.0);
            menuWidth = childView.getLayoutParams().width;
            initialized = true;
        }
    }


    @Override
    public boolean onTouchEvent ( MotionEvent ev ) {
        switch (ev.getAction ()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                int scrollX = getScrollX ();
                // The row snaps at half the menu width. With an 80 dp menu at density 3 (240 px),
                // releasing at scrollX 130 opens it, while releasing at 110 closes it.
                if (scrollX >= menuWidth / 2) {
                    smoothScrollTo(menuWidth, 0);
                } else {
                    smoothScrollTo ( 0, 0 );
                }
                // Consuming the release keeps HorizontalScrollView from also starting a fling that
                // would override the snap.
                return true;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onTouchEvent (ev);
    }
}
