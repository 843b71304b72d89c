/*
 * Clips the image drawing to a circle built from the view's size and can stroke a ring at the
 * circle's edge. The path is rebuilt on each size change and reused by every draw; the ring's
 * width is set when a colour is.
 */
package com.minevo.doudou.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn inside the largest circle its bounds hold (avatars), with an optional
 * coloured ring.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Centred, with radius half the shorter side: a 200 x 100 view gets radius 50 at (100,
        // 50).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to this count after the image drops the clip, so the ring drawn next is not
        // cut.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderColor != 0) {
            float width = borderPaint.getStrokeWidth();
            // Shrinking the radius by half the stroke puts the stroke's outer edge on the shorter
            // side; at density 3 the 6 px stroke is centred 3 px in.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - width / 2, borderPaint);
        }
    }

    /** A ring in this colour around the image; 0 for none. */
    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(color);
        invalidate();
    }
}
