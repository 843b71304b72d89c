/*
 * Draws a solid line of fixed pixel thickness after each item of a RecyclerView laid out in one
 * direction. getItemOffsets reserves that many pixels below each item (vertical) or to its right
 * (horizontal). onDraw then paints a rectangle of the divider colour into that gap for each child
 * on screen. The orientation given to the constructor picks both the gap and the drawing path, so
 * it must match the list's layout manager.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: RecyclerView分隔线，支持线性布局
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only VERTICAL or HORIZONTAL of LinearLayoutManager is accepted; any other value makes the
     * constructor throw.
     */
    private int orientation = LinearLayoutManager.VERTICAL;

    /**
     * Thickness in pixels, used as given both for the gap and for the drawn line.
     */
    private int dividerSize = 1;

    private Paint dividerPaint;

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        // The fields are set above, but the throw means no instance with a bad orientation is ever
        // returned.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        } else {
            TypedValue.applyDimension(dividerSize,
                    1, context.getResources().getDisplayMetrics());
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // dividerColor is a colour resource id, not an ARGB value.
            dividerPaint.setColor(context.getResources().getColor(dividerColor));
            dividerPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // The line spans the parent's height inside its top and bottom padding.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's right margin: child right 300, margin 4 and
            // size 2 give x from 304 to 306.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The line spans the parent's width inside its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Child bottom 120, margin 0 and size 2 give a line from y 120 to 122, inside the gap
            // reserved by getItemOffsets.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

}
