/*
 * Holds at most one navigator child, filling the frame, and forwards the three pager callbacks to
 * it, doing nothing while none is set; MagicIndicatorHelper feeds these callbacks from a
 * ViewPager.
 */
package com.minevo.doudou.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;

/**
 * Holds a tab navigator and passes it the pager's scroll events (see MagicIndicatorHelper).
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early so it is not removed and re-added.
        if (this.navigator == navigator) {
            return;
        }
        this.navigator = navigator;
        // Clears every child, not just the old navigator, and passing null leaves the frame empty.
        removeAllViews();
        if (navigator != null) {
            addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Callbacks that arrive before setNavigator are dropped, not replayed later.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
