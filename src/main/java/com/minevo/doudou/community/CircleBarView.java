/*
 * Draws a circular progress ring: a background arc over the full configured sweep and a foreground
 * arc whose sweep is proportional to progress over the maximum, both stroked with round caps.
 * Colours, start angle, sweep and stroke width come from XML attributes, defaulting to green on
 * grey, a start of -90 degrees (the top), a full 360 degree sweep and a 10 dp stroke. onMeasure
 * forces a square and sizes the arc bounds inside it, and setProgressNum recomputes the foreground
 * sweep and requests a redraw.
 */
package com.minevo.doudou.community;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;

/**
 * 进度条
 */
public class CircleBarView extends View{

    private int defaultSize;
    private float strokeWidth;
    private float progressNum;
    private float startAngle;
    private float sweepAngle;

    private int progressColor;
    private int backgroundColor;
    private Paint progressPaint, backgroundPaint;
    private RectF arcBounds;
    private float maxNum;
    /**
     * Degrees drawn by the foreground arc; it stays 0 until setProgressNum is called, so a new
     * view draws only the background.
     */
    private float progressSweep;

    private OnProgressCompleteListener progressCompleteListener;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    /**
     * 初始化
     */
    private void initView(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        progressColor = typedArray.getColor(R.styleable.CircleBarView_cbv_c_progress_color, Color.GREEN);
        backgroundColor = typedArray.getColor(R.styleable.CircleBarView_cbv_b_bg_color, Color.GRAY);
        startAngle = typedArray.getFloat(R.styleable.CircleBarView_cbv_d_start_angle, -90);
        sweepAngle = typedArray.getFloat(R.styleable.CircleBarView_cbv_e_sweep_angle, 360);
        strokeWidth = typedArray.getDimension(R.styleable.CircleBarView_cbv_a_stroke_width, ScreenUtil.dip2px(10));
        // Attributes are read before recycling, because the TypedArray cannot be used afterwards.
        typedArray.recycle();

        progressNum = 0;
        maxNum = 100;

        // 默认尺寸
        defaultSize = ScreenUtil.dip2px(100);
        arcBounds = new RectF();

        //前景色
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //背景色
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * EXACTLY takes the spec size, AT_MOST the smaller of the default and the limit, and
     * UNSPECIFIED keeps the default; e.g. a 300 px default under an AT_MOST 200 gives 200.
     */
    private int measureSize(int size, int spec){
        int mode = MeasureSpec.getMode(spec);
        int sp = MeasureSpec.getSize(spec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                size = sp;
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(size, sp);
        }
        return size;
    }

    public float getProgressNum() {
        return progressNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is drawn first so the progress arc paints over it.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, progressSweep, false,progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(defaultSize, widthMeasureSpec);
        int height = measureSize(defaultSize, heightMeasureSpec);
        // Uses the smaller side so the ring stays circular, e.g. 300 by 200 becomes 200 by 200.
        int min = Math.min(height, width);
        setMeasuredDimension(min, min);
        if ((float)min >= 2*strokeWidth) {
            // Insetting by half the stroke keeps the centred stroke inside the view, e.g. side 200
            // and stroke 20 gives bounds 10 to 190; below twice the stroke the previous bounds are
            // kept.
            arcBounds.set(strokeWidth / 2, strokeWidth / 2, (float)min - strokeWidth / 2, (float)min - strokeWidth / 2);
        }
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public void setOnProgressCompleteListener(OnProgressCompleteListener progressCompleteListener) {
        this.progressCompleteListener = progressCompleteListener;
    }

    public void setProgressNum(float progressNum) {
        this.progressNum = progressNum;
        // The sweep is fixed from maxNum at this moment. For example, 25 of 100 on a 360 degree sweep gives 90 degrees.
        // A later setMaxNum has no effect until the next setProgressNum.
        progressSweep=progressNum/maxNum*sweepAngle;
        // postInvalidate lets progress be set from a thread other than the UI thread.
        postInvalidate();
    }

    public interface OnProgressCompleteListener{

    }

}
