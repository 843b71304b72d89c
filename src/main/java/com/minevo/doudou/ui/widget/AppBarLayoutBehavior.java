/*
 * Extends the app bar's coordinator behavior so a touch or a new nested scroll cuts its fling
 * short, and so nested deltas that follow a touch made during a child's fling are ignored.
 * stopFling uses reflection to cancel the fling runnable and scroller held by the base classes.
 * The two flags carry state between callbacks: a non-touch pre-scroll sets nestedFling, each
 * intercepted touch copies it into blockNestedScroll, the scroll overrides skip the base while it
 * is set, and onStopNestedScroll clears both.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Stays true from a touch that arrived while nestedFling was set until the next
     * onStopNestedScroll; while true, pre-scroll and scroll deltas never reach the base behavior.
     */
    private boolean blockNestedScroll;
    /**
     * Set by a TYPE_NON_TOUCH pre-scroll, that is a fling of the scrolling child, and cleared when
     * that nested scroll stops.
     */
    private boolean nestedFling;

    public AppBarLayoutBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Searches two classes above the runtime class for mFlingRunnable; if that name is absent it
     * tries flingRunnable one class higher. If neither exists, the exception reaches stopFling,
     * which swallows it.
     */
    @Nullable
    private Field getFlingRunnableField() throws NoSuchFieldException {
        Class<?> lists = this.getClass().getSuperclass();
        try {
            Class<?> list = lists != null ? lists.getSuperclass() : null;
            if (list != null) {
                return list.getDeclaredField("mFlingRunnable");
            }
        } catch (NoSuchFieldException e) {
            Class<?> list = lists.getSuperclass().getSuperclass();
            if (list != null) {
                return list.getDeclaredField("flingRunnable");
            }
        }
        return null;
    }

    /**
     * Same lookup as getFlingRunnableField, for the OverScroller field named mScroller or, one
     * level higher, scroller.
     */
    @Nullable
    private Field getScrollerField() throws NoSuchFieldException {
        Class<?> lists = this.getClass().getSuperclass();
        try {
            Class<?> list = lists != null ? lists.getSuperclass() : null;
            if (list != null) {
                return list.getDeclaredField("mScroller");
            }
        } catch (NoSuchFieldException e) {
            Class<?> list = lists.getSuperclass().getSuperclass();
            if (list != null) {
                return list.getDeclaredField("scroller");
            }
        }
        return null;
    }

    /**
     * Removes the pending fling runnable from the child's queue and nulls the field so the base
     * sees no fling in progress, then aborts the scroller if it is still running. Any reflection
     * error is printed and swallowed, leaving the fling as it was.
     */
    private void stopFling(@NonNull AppBarLayout child) {
        try {
            Field mFlingRunnableField = getFlingRunnableField();
            Field mScrollerField = getScrollerField();
            if (mFlingRunnableField != null) {
                mFlingRunnableField.setAccessible(true);
            }
            if (mScrollerField != null) {
                mScrollerField.setAccessible(true);
            }
            Runnable mFlingRunnable = null;
            if (mFlingRunnableField != null) {
                mFlingRunnable = (Runnable) mFlingRunnableField.get(this);
            }
            OverScroller mScroller = (OverScroller) mScrollerField.get(this);
            if (mFlingRunnable != null) {
                child.removeCallbacks(mFlingRunnable);
                mFlingRunnableField.set(this, null);
            }
            if (mScroller != null) {
                if (!mScroller.isFinished()) mScroller.abortAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedFling = true;
        }
        if (!blockNestedScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Stopping the app bar's own fling first keeps it from moving against the new nested
        // scroll.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        nestedFling = false;
        blockNestedScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        // Re-evaluated on every touch event, so a finger landing while the child still flings
        // turns the block on.
        blockNestedScroll = nestedFling;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!blockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }
}
