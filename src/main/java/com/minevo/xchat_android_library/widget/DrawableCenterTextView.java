/*
 * A text view whose drawing first passes through TextViewDrawableUtils.drawCompoundDrawable and
 * then through the normal AppCompatTextView drawing.
 */
package com.minevo.xchat_android_library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.minevo.xchat_android_library.utils.TextViewDrawableUtils;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This runs before super.onDraw, so whatever the helper does to the canvas is in place
        // before the text and drawables are painted.
        TextViewDrawableUtils.drawCompoundDrawable(this, canvas);
        super.onDraw(canvas);
    }
}
