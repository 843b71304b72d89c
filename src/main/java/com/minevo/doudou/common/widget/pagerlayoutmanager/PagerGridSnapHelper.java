/*
 * Snaps a PagerGridLayoutManager list to page starts. After a drag it finds the first item of the
 * nearest page and scrolls by the gap between that page's start and the manager's offset; after a
 * fling it picks the current or next page by velocity sign and brings it in with PageScroller,
 * which the manager's own smooth scrolls also use. Other layout managers get no snapping.
 */
package com.minevo.doudou.common.widget.pagerlayoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Stops a PagerGridLayoutManager list on whole pages; a fling turns at most one page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // Stored before the super call so createScroller has a context when a fling arrives.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * The page's left edge in offset terms: with 8 per page and width 1000, position 13 gives
     * 1000.
     */
    private static int pageStart(PagerGridLayoutManager manager, int position) {
        return (position / manager.getPerPage()) * manager.pageWidth();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            out[0] = pageStart(manager, manager.getPosition(targetView)) - manager.getOffsetX();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Only the nearest page's first item counts; if it is not laid out, null means no snap is
        // made.
        int first = manager.getCurrentPage() * manager.getPerPage();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (child != null && manager.getPosition(child) == first) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int width = Math.max(1, manager.pageWidth());
        // Integer division gives the page starting at or left of the offset, and a forward fling
        // takes the next one: width 1000, offset 1400 gives page 2 forward and page 1 backward.
        int page = manager.getOffsetX() / width;
        if (velocityX > 0) {
            page++;
        }
        page = Math.max(0, Math.min(manager.getPageCount() - 1, page));
        return page * manager.getPerPage();
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || recyclerView == null) {
            return null;
        }
        return new PageScroller(recyclerView.getContext(), (PagerGridLayoutManager) layoutManager);
    }

    /** Scrolls so that the target's page starts at the left edge. */
    static class PageScroller extends LinearSmoothScroller {
        private final PagerGridLayoutManager manager;

        PageScroller(Context context, PagerGridLayoutManager manager) {
            super(context);
            this.manager = manager;
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            int dx = pageStart(manager, manager.getPosition(targetView)) - manager.getOffsetX();
            // Decelerating time for the distance; when it comes out 0, as for dx 0, no update is
            // made.
            int time = calculateTimeForDeceleration(Math.abs(dx));
            if (time > 0) {
                action.update(dx, 0, time, mDecelerateInterpolator);
            }
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // At 480 dpi this is 0.125 ms per pixel, so a 1000 px page costs about 125 ms before
            // deceleration scaling.
            return 60f / displayMetrics.densityDpi;
        }
    }
}
