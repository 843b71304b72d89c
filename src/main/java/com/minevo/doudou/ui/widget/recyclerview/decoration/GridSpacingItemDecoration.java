/*
 * Adds gaps around RecyclerView items for grid, staggered-grid and linear layout managers. For
 * grids, getGridItemOffsets splits the horizontal spacing across columns so that every column
 * loses the same width, and edgeSpacing supplies the vertical gaps. includeEdge decides whether
 * the outer edges get spacing as well. Any other layout manager gets only the default zero
 * offsets.
 */
package com.minevo.doudou.ui.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView divider
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Horizontal gap in pixels between neighbouring columns.
     */
    private int spacing = 0;
    /**
     * Vertical gap in pixels between rows, and at the top and bottom when includeEdge is set.
     */
    private int edgeSpacing = 0;
    /**
     * When true, the outer left and right edges get spacing too, the first row gets a top gap and
     * every item gets a bottom gap.
     */
    private boolean includeEdge = false;

    public GridSpacingItemDecoration(int spacing, int edgeSpacing, boolean includeEdge) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }


    private void getGridItemOffsets(Rect outRect, int itemPosition, int column, int spanCount) {
        if (includeEdge) {
            // With spacing 30 and 3 spans, column 0 gets left 30 and right 10, column 1 gets 20
            // and 20, and column 2 gets 10 and 30. Each inner gap is therefore 30, and each column
            // loses 40.
            outRect.left = spacing * (spanCount - column) / spanCount;
            outRect.right = spacing * (column + 1) / spanCount;
            if (itemPosition < spanCount) {
                outRect.top = edgeSpacing;
            }
            outRect.bottom = edgeSpacing;
        } else {
            // Without edges, spacing 30 and 3 spans give column 0 left 0 and right 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing * (spanCount - 1 - column) / spanCount;
            if (itemPosition >= spanCount) {
                outRect.top = edgeSpacing;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
            // The column is the position modulo the span count; for example, position 7 in 3 spans
            // is column 1.
            int column = itemPosition % spanCount;
            getGridItemOffsets(outRect, itemPosition, column, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager)parent.getLayoutManager()).getSpanCount();
            // A staggered item sits in whichever span the manager placed it, so its column comes
            // from the span index and not from its position.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();
            int column = layoutParams.getSpanIndex();
            getGridItemOffsets(outRect, itemPosition, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Linear lists get the full spacing on both sides, and edgeSpacing works the same way
            // as for grid rows, counted per item.
            outRect.right = outRect.left = spacing;
            if (includeEdge) {
                if (itemPosition == 0) {
                    outRect.top = edgeSpacing;
                }
                outRect.bottom = edgeSpacing;
            } else {
                if (itemPosition > 0) {
                    outRect.top = edgeSpacing;
                }
            }
        }
    }
}
