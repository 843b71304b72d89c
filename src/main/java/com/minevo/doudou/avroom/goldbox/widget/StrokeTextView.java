/*
 * Draws text with an outline by pairing this view with a second TextView, built from the same
 * attributes, whose paint strokes glyph outlines instead of filling them. Measure, layout and
 * layout-params calls are forwarded to that second view so it takes the same size. onDraw paints
 * it first and then the normal text on top. Its text is copied from this view whenever the two
 * differ, in both measure and draw.
 */
package com.minevo.doudou.avroom.goldbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class StrokeTextView extends AppCompatTextView {
    /**
     * The outline view is never added to a parent; this view measures, lays out and draws it.
     */
    private TextView borderView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the same attrs so XML text size, typeface and padding apply to both and the
        // glyphs line up.
        borderView = new TextView(context, attrs);
        initStroke();
    }

    //初始化描边的text，设置画笔宽度，画笔样式，字体颜色，对齐方式。
    public void initStroke() {
        TextPaint tp = borderView.getPaint();
        // A stroke is centred on the glyph path, so only about half of these 2 dp shows outside
        // the fill drawn over it.
        tp.setStrokeWidth(ScreenUtil.dip2px(2));
        tp.setStyle(Paint.Style.STROKE);
        borderView.setTextColor(Color.parseColor("#DC8109"));
        // Gravity is copied once here, so a later setGravity on this view does not reach the
        // outline.
        borderView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence sequence = borderView.getText();
        if (sequence == null || !sequence.equals(getText())) {
            borderView.setText(getText());
        }
        // The outline goes down first so the fill drawn by super covers the inner half of the
        // stroke; the reverse order would paint the stroke over the letters.
        borderView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence sequence = borderView.getText();
        // The text is mirrored here and in onDraw because setText is not overridden. A text change
        // that causes no measure pass reaches the outline at the next draw.
        if (sequence == null || !sequence.equals(getText())) {
            borderView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The same specs give the outline the same measured size as this view.
        borderView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置描边的颜色
     */
    public void setBorderTextColor(int color) {
        if (borderView != null) {
            borderView.setTextColor(color);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderView.setLayoutParams(params);
    }
}
