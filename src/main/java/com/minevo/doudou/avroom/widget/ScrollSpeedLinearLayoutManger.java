/*
 * A LinearLayoutManager that reuses one LinearSmoothScroller. If a new smooth scroll is requested
 * while the previous one is still running, it first jumps straight to the previous target, then
 * animates to the new one, so animations never overlap.
 */
package com.minevo.doudou.avroom.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager
{
    protected ScrollSpeedLinearLayoutManger ()
    {
        super (null);
    }
    private int lastPosition;
    private LinearSmoothScroller scroller;

    @Override
    public void smoothScrollToPosition (RecyclerView recyclerView, RecyclerView.State state, final int position)
    {
        if (scroller == null) {
            scroller = new LinearSmoothScroller(recyclerView.getContext());
        }
        // lastPosition holds the previous request's target, so an unfinished animation can be
        // completed instantly.
        if (scroller.isRunning() && lastPosition != -1) {
            scrollToPosition(lastPosition);
        }
         scroller.setTargetPosition(position);
         startSmoothScroll(scroller);
         lastPosition = position;
    }

}
