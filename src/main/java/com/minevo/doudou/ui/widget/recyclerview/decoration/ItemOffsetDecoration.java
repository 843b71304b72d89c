/*
 * Sets fixed offsets for the items at layout positions 1 through 8, treated as two rows of four.
 * Positions 1–4 and 5–8 share horizontal offsets column by column, and positions 5–8 also get a
 * top gap. Position 0 and any position past 8 keep the zero offsets set by super.
 */
package com.minevo.doudou.ui.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int sideOffset;
    private final int topOffset;

    public ItemOffsetDecoration(){
        // 45dp and 8dp are converted to pixels once, at construction.
        this.sideOffset = ScreenUtil.dip2px(45.0F);
        this.topOffset = ScreenUtil.dip2px(8.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildLayoutPosition(view);
        if (pos == 1 || pos == 5) {
            outRect.set(0, 0, sideOffset / 2, 0);
        }
        if (pos == 2 || pos == 6) {
            // If sideOffset is 90px, positions 2 and 6 get left -45 and right 90, while positions
            // 3 and 7 mirror this with left 90 and right -45.
            outRect.set(-sideOffset / 2, 0, sideOffset, 0);
        }
        if (pos == 3 || pos == 7) {
            outRect.set(sideOffset, 0, -sideOffset / 2, 0);
        }
        if (pos == 4 || pos == 8) {
            outRect.set(sideOffset / 2, 0, 0, 0);
        }

        // Checked after the horizontal set calls so that only the top value changes.
        if (pos == 5 || pos == 6 || pos == 7 || pos == 8) {
            outRect.top = topOffset;
        }
    }
}
