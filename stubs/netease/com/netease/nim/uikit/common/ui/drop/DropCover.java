// Stand-in for the NIM UIKit's DropCover (not served; in-process): the full-screen layer a dragged badge is drawn on.
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DropCover extends View {
    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private String text;

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    /** Draws the badge at the finger (text null: nothing). */
    void show(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
        setVisibility(text == null ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text != null) {
            canvas.drawCircle(x, y, getResources().getDisplayMetrics().density * 10, paint);
        }
    }
}
