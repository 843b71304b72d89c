/*
 * Draws a filled circle with a blurred circle set lower behind it as a shadow. Attributes give the
 * fill circle's diameter and both colours. The first usable measure derives the shadow radius and
 * the blur radius from the view height. onDraw paints the shadow first and the fill circle over
 * it.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.minevo.doudou.R;

public class ShadowView extends View {

    /**
     * 阴影画笔
     */
    private Paint shadowPaint = new Paint();

    /**
     * 填充的画笔
     */
    private Paint fillPaint = new Paint();

    /**
     * 阴影扩大范围
     */
    private float shadowSize = 0f;

    /**
     * 阴影颜色
     */
    private int shadowColor = 0;

    /**
     * 填充颜色
     */
    private int fillColor = 0;

    /**
     * 阴影圆半径
     */
    private int circleRadius = 50;

    /**
     * 外部宽度
     */
    private int viewWidth = 0;

    /**
     * 外部高度
     */
    private int viewHeight = 0;

    /**
     * 模糊器
     */
    private BlurMaskFilter blurMaskFilter;

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    /**
     * 初始化参数
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowView);

        try {
            // Shadow size defaults to 50px and both colours default to white.
            shadowSize = tArray.getDimension(R.styleable.ShadowView_sv_c_shadow_size, 50f);
            shadowColor = tArray.getColor(R.styleable.ShadowView_sv_b_shadow_color, Color.WHITE);
            fillColor = tArray.getColor(R.styleable.ShadowView_sv_a_fill_color, Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            tArray.recycle();
        }

        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);

        shadowPaint.setColor(shadowColor);
        shadowPaint.setAntiAlias(true);
        // BlurMaskFilter only takes effect with software rendering, hence the software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private int getMinRadius() {
        // Half the vertical space the fill circle leaves: height 100 and shadow size 80 give 10,
        // which becomes the blur radius.
        float minWidth = (viewHeight - shadowSize) / 2f;
        return (int) minWidth;
    }

    private int getRadius() {
        // With the same numbers this is 40 − 10 = 30, the shadow circle's radius.
        double radius = shadowSize / 2f - getMinRadius();
        return (int) radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first measure both sizes are 0, so nothing is drawn.
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float minWidth = viewWidth > viewHeight ? viewHeight : viewWidth;
        // If the shorter side is smaller than shadowSize, which is the fill circle's diameter, the
        // circle would not fit and nothing is drawn.
        if (minWidth < shadowSize) {
            return;
        }

        int circleCenterX = viewWidth / 2;
        int circleCenterY = viewHeight / 2;

        // The shadow centre is lower by half the leftover height: height 100 and shadow size 80
        // put it at y 60, against the fill circle's 50.
        canvas.drawCircle(circleCenterX, circleCenterY + (viewHeight - shadowSize) / 2f, circleRadius, shadowPaint);
        // Drawn second so the fill circle covers the upper part of the shadow.
        canvas.drawCircle(circleCenterX, circleCenterY, shadowSize / 2f, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // The blur and circleRadius are set only once, on the first measure with a non-zero size
        // that leaves a positive blur radius. Later size changes keep those first values.
        if (viewWidth > 0 && viewHeight > 0 && null == blurMaskFilter) {
            int minRadius = getMinRadius();
            circleRadius = getRadius();
            if (minRadius > 0) {
                // SOLID keeps the inside of the circle opaque and blurs only outward.
                blurMaskFilter = new BlurMaskFilter(minRadius, BlurMaskFilter.Blur.SOLID);
                shadowPaint.setMaskFilter(blurMaskFilter);
            }
        }
    }

}
