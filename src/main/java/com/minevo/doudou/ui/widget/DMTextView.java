/*
 * Text view that applies a typeface read from a bundled asset font; both constructors route
 * through the three-argument one, so every instance gets it.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DMTextView extends AppCompatTextView {
    public DMTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void applyFont(Context context) {
        Typeface typeface =
                Typeface.createFromAsset(context.getAssets(), "fonts/DINAlternateBold.ttf");
        setTypeface(typeface);
    }

    public DMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
