/*
 * Places items in pages of rows x columns, each page filled row by row, and lays pages side by
 * side so the list scrolls horizontally. Everything derives from one horizontal offset, offsetX:
 * scrolling clamps and moves it, then fill rebuilds only the views of the pages visible at that
 * offset. Page count and nearest page go to an optional PageListener after layout, on scroll idle
 * and when a listener is set, only when they change. PagerGridSnapHelper reads the offset, page
 * width and per-page count to stop on page starts.
 */
package com.minevo.doudou.common.widget.pagerlayoutmanager;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, filled row by row, one page next to the other;
 * the list scrolls sideways and PagerGridSnapHelper stops it on whole pages.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /** Told which page is showing and how many pages there are. */
    public interface PageListener {
        void onPageSelect(int pageIndex);

        void onPageSizeChanged(int pageSize);
    }

    private final int rows;
    private final int columns;
    private final int perPage;
    private int offsetX;
    /**
     * -1 means nothing reported yet, so the first notifyPages call always reports both values.
     */
    private int lastPage = -1;
    private int lastPageCount = -1;
    private PageListener pageListener;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    /** @param orientation only HORIZONTAL paging is laid out */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns below 1 become 1, so perPage is at least 1 and the divisions by perPage
        // and columns are defined.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.perPage = this.rows * this.columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // Clearing the last reported values makes a new listener hear the current count and page
        // at once.
        lastPage = -1;
        lastPageCount = -1;
        notifyPages();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Kept so detach can remove it; reporting on idle announces a page once a scroll or snap
        // settles, not on every step.
        view.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyPages();
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (scrollListener != null) {
            view.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getPageCount() {
        // Ceiling division: 13 items with 8 per page give (13 + 7) / 8 = 2 pages; no items give 0.
        return (getItemCount() + perPage - 1) / perPage;
    }

    int getPerPage() {
        return perPage;
    }

    /** The page nearest to the current scroll position. */
    int getCurrentPage() {
        // Rounds the offset in page widths: with a 1000 px page, 1400 gives page 1 and 1600 gives
        // page 2. A zero-width page reports 0.
        return pageWidth() <= 0 ? 0 : Math.round(offsetX / (float) pageWidth());
    }

    int getOffsetX() {
        return offsetX;
    }

    private void notifyPages() {
        if (pageListener == null) {
            return;
        }
        int count = getPageCount();
        if (count != lastPageCount) {
            lastPageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        // Capped at the last page, and at 0 with no pages, so a stale offset never reports a page
        // past the end.
        int page = Math.min(getCurrentPage(), Math.max(0, count - 1));
        if (page != lastPage) {
            lastPage = page;
            pageListener.onPageSelect(page);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            notifyPages();
            return;
        }
        // Clamps the kept offset to the last page's start, so fewer items or narrower pages don't
        // leave the view scrolled past the content.
        int maxOffset = Math.max(0, (getPageCount() - 1) * pageWidth());
        offsetX = Math.min(offsetX, maxOffset);
        fill(recycler);
        notifyPages();
    }

    /** Lays out the items of the pages that show at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        if (width <= 0) {
            return;
        }
        int itemWidth = width / columns;
        int itemHeight = pageHeight() / rows;
        // An offset between page starts shows two pages: width 1000 and offset 1400 give firstPage
        // 1 and lastVisiblePage 2, and items of both are laid out; offset 1000 gives pages 1 and
        // 1.
        int firstPage = offsetX / width;
        int lastVisiblePage = (offsetX + width - 1) / width;
        int from = firstPage * perPage;
        int to = Math.min(getItemCount(), (lastVisiblePage + 1) * perPage);
        for (int i = from; i < to; i++) {
            int page = i / perPage;
            int index = i % perPage;
            // index % columns is the column and index / columns the row; the page's start, page *
            // width, is shifted left by offsetX. With 4 columns, index 6 sits in column 2, row 1.
            int left = getPaddingLeft() + page * width + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Passing page size minus cell size as used space leaves each child exactly one cell
            // to measure into.
            measureChildWithMargins(view, width - itemWidth, pageHeight() - itemHeight);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, (getPageCount() - 1) * pageWidth());
        // Clamped to [0, maxOffset]; the returned distance falls short of dx at either end,
        // telling RecyclerView the scroll hit an edge.
        int target = Math.max(0, Math.min(maxOffset, offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        offsetX = (position / perPage) * pageWidth();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PagerGridSnapHelper.PageScroller scroller = new PagerGridSnapHelper.PageScroller(recyclerView.getContext(), this);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int targetOffset = (targetPosition / perPage) * pageWidth();
        // Only the direction toward the target's page start is given, as +1, -1 or 0, which the
        // smooth scroller follows while the target view is not laid out.
        return new PointF(Math.signum(targetOffset - offsetX), 0);
    }
}
