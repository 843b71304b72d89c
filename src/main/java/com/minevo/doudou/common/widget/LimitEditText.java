package com.minevo.doudou.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text whose text can be set with the cursor placed after it.
 */
public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextAutoCursor(CharSequence text) {
        setText(text);
        // The text may be cut by a length filter, so the cursor goes after what was kept.
        setSelection(getText() == null ? 0 : getText().length());
    }
}
