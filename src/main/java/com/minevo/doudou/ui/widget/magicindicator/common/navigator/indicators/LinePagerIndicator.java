/*
 * Draws a rounded bar along the bottom of this view under the selected title and slides it between
 * titles as the pager scrolls. The navigator first hands over the title bounds through
 * onPositionDataProvide. Each onPageScrolled then takes the bounds of the current and next title,
 * interpolates the left and right edges by the scroll offset, optionally blends the colour, and
 * invalidates so that onDraw paints the stored rectangle. Changes to mode, sizes, radius or offset
 * show up only on the next onPageScrolled.
 */
package com.minevo.doudou.ui.widget.magicindicator.common.navigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.minevo.doudou.ui.widget.magicindicator.common.navigator.base.IPagerIndicator;
import com.minevo.doudou.ui.widget.magicindicator.support.ColorEvaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom under the selected title, sliding with the pager. Mode 0 spans the
 * title, 1 spans the title less its padding, 2 is lineWidth wide and centred.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<Rect> titleBounds = new ArrayList<>();
    private List<Integer> colors;
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // The defaults are 3dp tall and 10dp wide, converted with the screen density; at density 2
        // that gives 6px and 20px.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** One colour per title; the line blends between them while scrolling. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    /** A single colour for the line. */
    public void setFillColor(int color) {
        setColors(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before the first layout there are no bounds to place the line on, so the rectangle keeps
        // its previous value.
        if (titleBounds.isEmpty()) {
            return;
        }
        if (colors != null && !colors.isEmpty()) {
            // Colours cycle by position modulo the list size: with three colours, position 4 uses
            // colour 1 and blends toward colour 2 as the offset grows.
            int current = colors.get(Math.abs(position) % colors.size());
            int next = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(ColorEvaluator.evaluate(positionOffset, current, next));
        }
        // Both indices are clamped into range, so on the last page next equals current and the
        // line stays put; with 3 titles, position 2 gives index 2 for both.
        Rect current = titleBounds.get(Math.min(titleBounds.size() - 1, Math.max(0, position)));
        Rect next = titleBounds.get(Math.min(titleBounds.size() - 1, Math.max(0, position + 1)));
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset;
        // The line is lineHeight tall and sits yOffset above the bottom edge.
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        invalidate();
    }

    private float lineLeft(Rect bounds) {
        if (mode == MODE_EXACTLY) {
            // This centres a line lineWidth wide: a 100px title at left 40 with lineWidth 20 gives
            // a line from 80 to 100.
            return bounds.left + (bounds.width() - lineWidth) / 2;
        }
        // Wrap mode keeps the middle half of the title, so a 100px title at left 40 spans 65 to
        // 115; match-edge takes the full bounds.
        return mode == MODE_WRAP_CONTENT ? bounds.left + bounds.width() / 4f : bounds.left;
    }

    private float lineRight(Rect bounds) {
        if (mode == MODE_EXACTLY) {
            return bounds.left + (bounds.width() + lineWidth) / 2;
        }
        return mode == MODE_WRAP_CONTENT ? bounds.right - bounds.width() / 4f : bounds.right;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        // The list is kept as given; the navigator passes a fresh copy on each layout.
        this.titleBounds = titleBounds;
    }
}
