// Stand-in for chenBingX's SuperTextView (com.coorchice.library, not served): a TextView that draws a
// rounded solid background and, when shader colours are set, a top-to-bottom gradient over it.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float corner;
    private int solid;
    private int shaderStartColor;
    private int shaderEndColor;
    private boolean shaderEnable;

    public SuperTextView(Context context) {
        super(context);
    }

    /**
     * The XML attributes reach only TextView, so the library's own attributes, such as corner and
     * solid colour, are not read and must be set in code here.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        postInvalidate();
        return this;
    }

    public float getCorner() {
        return corner;
    }

    public SuperTextView setSolid(int color) {
        this.solid = color;
        postInvalidate();
        return this;
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setShaderStartColor(int color) {
        this.shaderStartColor = color;
        this.shaderEnable = true;
        postInvalidate();
        return this;
    }

    public SuperTextView setShaderEndColor(int color) {
        this.shaderEndColor = color;
        this.shaderEnable = true;
        postInvalidate();
        return this;
    }

    public SuperTextView setShaderEnable(boolean enable) {
        this.shaderEnable = enable;
        postInvalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        float radius = Math.min(corner, Math.min(getWidth(), getHeight()) / 2f);
        if (solid != 0) {
            paint.setShader(null);
            paint.setColor(solid);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (shaderEnable && getHeight() > 0) {
            paint.setColor(0xFFFFFFFF);
            // The gradient always runs top to bottom, because the library's shader mode, which
            // chooses its direction, is absent here.
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setShader(null);
        }
        super.onDraw(canvas);
    }
}
