/*
 * Pill-shaped label that shows a clear icon at its right end and reports taps on that icon.
 * Construction picks the icon, sizes it and applies fixed styling. onTouchEvent then hit-tests
 * each finger lift against the icon's area and calls the listener set through
 * setOnTextClearListener.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.minevo.doudou.R;
import app.common.util.DisplayUtils;

public class ClearIconTextView extends AppCompatTextView {

    private Context context;
    private Drawable clearIcon;
    private OnTextClearListener clearListener;

    public ClearIconTextView(Context context) {
        this(context, null);
    }

    public ClearIconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ClearIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 of getCompoundDrawables is the right drawable, so an icon given in the layout is
        // used in place of the default resource.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.icon_clear_text);
        }
        // setCompoundDrawables uses the bounds exactly as set, so without this the icon would have
        // empty bounds and not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(true);
        setCompoundDrawablePadding(DisplayUtils.dp2px(context, 2));
        // These fixed values override any padding, gravity, text colour, text size (10 sp) or
        // background given in the layout.
        setPadding(DisplayUtils.dp2px(context, 8), 0, DisplayUtils.dp2px(context, 4), 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#26A3FA"));
        setTextSize(10);
        setBackgroundResource(R.drawable.shape_blue_round_10);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Indices 0, 1 and 3 are the left, top and bottom drawables; they are passed back
        // unchanged so only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon == null) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            // The strip between the total right padding and the plain right padding is where the
            // icon and its drawable padding sit: width 100, total right padding 30 and right
            // padding 8 accept x from 71 to 91.
            boolean isInnerWidth = (x > getWidth() - getTotalPaddingRight()) && (x
                    < getWidth() - getPaddingRight());

            int height = clearIcon.getBounds().height();
            int y = (int) event.getY();
            // The icon is centred vertically: a view height of 40 and an icon height of 16 give a
            // distance of 12, so y must lie between 13 and 27.
            int distance = (getHeight() - height) / 2;
            boolean isInnerHeight = (y > distance) && (y < distance + height);

            if (isInnerHeight && isInnerWidth) {
                if (clearListener != null)
                    clearListener.onClear(this);
            }
        }
        // Returning true without calling super consumes every event, so the TextView's own click
        // handling never runs.
        return true;
    }

    public void setOnTextClearListener(OnTextClearListener onTextClearListener) {
        this.clearListener = onTextClearListener;
    }

    public interface OnTextClearListener {
        void onClear(View view);
    }

}
