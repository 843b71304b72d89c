/*
 * Banner that claims drags for itself inside scrolling parents. Every touch event disables an
 * attached SwipeRefreshLayout and asks the parent not to intercept. On each move the totals are
 * rechecked, and the gesture is handed back to the parent when it began near the left edge or has
 * been mostly vertical.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.ui.widget.banner.BaseBanner;

public class Banner extends BaseBanner {

    /**
     * Set on every event and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private boolean dragging;

    private float downX;
    private float lastX;
    private float lastY;
    /**
     * Sums of absolute per-move deltas since ACTION_DOWN, so back-and-forth motion keeps adding
     * up.
     */
    private float totalDx;
    private float totalDy;
    private SwipeRefreshLayout swipeRefreshLayout;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        dragging = true;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }

        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                downX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                totalDx += dx;
                totalDy += dy;
                lastX = x;
                lastY = y;

                // let the parent intercept when the touch started near the left edge or the gesture is mostly vertical
                boolean intercept = (downX < 100) || (totalDx < totalDy);
                // Thresholds are in pixels: with downX 150 and moves summing to dx 30, dy 50,
                // intercept is true and the parent may take over; with dx 80, dy 20 the banner
                // keeps the gesture.
                getParent().requestDisallowInterceptTouchEvent(!intercept);
                boolean canScrollUp = totalDy > 100;
                if (canScrollUp) {
                    boolean canScrollLeft = totalDx < 100;
                    canScrollLeft = totalDx == 100 ? true : canScrollLeft;

                }

                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                dragging = false;
                break;
            }
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Optional; when set, it is disabled on each touch the banner receives.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefresh) {
        this.swipeRefreshLayout = mSwipeRefresh;
    }


}
