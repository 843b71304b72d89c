/*
 * Makes text look medium-bold by setting its paint to fill and stroke with a fixed stroke width;
 * the one- and two-argument constructors pass down to the three-argument one, where the paint is
 * set.
 */
package com.minevo.xchat_android_library.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn medium-bold: the glyphs get a thin stroke on top of their fill.
 */
public class MediumBlodTextView extends AppCompatTextView {

    /**
     * Stroke width in pixels, added around each glyph's fill.
     */
    private static final float STROKE_WIDTH = 0.8f;

    public MediumBlodTextView(Context context) {
        this(context, null);
    }

    public MediumBlodTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MediumBlodTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = getPaint();
        // The default FILL style ignores stroke width, so this must be set for the next line to
        // thicken the text.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
    }
}
