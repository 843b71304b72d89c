/*
 * A ViewPager whose height is set to its tallest child's, but never less than two thirds of the
 * screen height. It ignores all touch input, so pages change only from code. The height floor is
 * computed once in the constructor from the display metrics, and every onMeasure pass reuses it.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

public class RoomRankWrapViewPager extends ViewPager {

    private Context context;
    private int minHeight;


    public RoomRankWrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        minHeight = getMinHeight();
    }

    private int getMinHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The division happens first: for a 2340-pixel-tall display, 2340 / 3 = 780, and 780 *
            // 2 = 1560.
            return dm.heightPixels / 3 * 2;
        }
        // Fallback height used when no window service is available.
        return 800;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with minHeight as an AT_MOST cap. For a child that respects
            // the cap, the floor below then raises its height to exactly minHeight.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.AT_MOST));
            int childMeasuredHeight = child.getMeasuredHeight();
            if (childMeasuredHeight < minHeight) {
                childMeasuredHeight = minHeight;
            }
            if (childMeasuredHeight > maxChildHeight) {
                maxChildHeight = childMeasuredHeight;
            }

        }
        // EXACTLY forces the pager to this height. With no children, maxChildHeight stays 0 and
        // the pager measures zero tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent disables swiping, while children still receive
        // their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
