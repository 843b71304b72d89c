/*
 * LinearLayout that clips itself and its children to a rectangle with 10 dp rounded top corners
 * and square bottom corners. The clip path is cached and rebuilt only when the size or the radius
 * changes. setTopRound turns the clipping on or off and redraws the view.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * 设置头部圆角
 */
public class TopRoundLinearLayout extends LinearLayout {

    private boolean topRound = true;
    private int lastWidth;
    private int lastHeight;
    private Path roundPath;
    private int radius;
    private int lastRadius;

    public TopRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    private void updatePath() {
        // lastRadius starts at 0 while radius is set to 10 dp, so the first draw always builds the
        // path.
        if (getWidth() != lastWidth || getHeight() != lastHeight || lastRadius != radius) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            lastRadius = radius;
            roundPath.reset();
            // The eight values are x and y radii for the top-left, top-right, bottom-right and
            // bottom-left corners in that order, so only the top two corners are rounded.
            roundPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight),
                    new float[]{
                            radius, radius,
                            radius, radius,
                            0, 0,
                            0, 0
                    },
                    Path.Direction.CW);
        }
    }

    private void initPath() {
        roundPath = new Path();
        roundPath.setFillType(Path.FillType.EVEN_ODD);
        radius = ScreenUtil.dip2px(10);
    }

    @Override
    public void draw(Canvas canvas) {
        if (topRound) {
            // Saving and restoring the canvas keeps the clip from affecting anything drawn after
            // this view.
            int saveCount = canvas.save();
            updatePath();
            canvas.clipPath(roundPath);
            // Clipping before super.draw applies the rounded shape to the background and the
            // children alike.
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.draw(canvas);
        }
    }

    public void setTopRound(boolean topRound) {
        this.topRound = topRound;
        invalidate();
    }
}
