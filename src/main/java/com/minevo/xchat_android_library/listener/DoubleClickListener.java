/*
 * Touch listener that counts ACTION_DOWN presses, firing onSingleClick on the first press and
 * onDoubleClick if the second arrives within 800 ms. The first press of a double tap still fires
 * onSingleClick, and every touch event is consumed.
 */
package com.minevo.xchat_android_library.listener;

import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleClickListener implements View.OnTouchListener {

    private int clickCount = 0;
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private final int doubleClickIntervalMs;

    public DoubleClickListener(){
        this.doubleClickIntervalMs = 800;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
                onSingleClick();
            } else if (2 == clickCount) {
                secondClickTime = System.currentTimeMillis();
                // Presses at 1000 and 1500 ms give 500 < 800, a double click; presses at 1000 and
                // 1900 ms restart the count at one.
                if (secondClickTime - firstClickTime < doubleClickIntervalMs) {
                    onDoubleClick();
                    clickCount = 0;
                    firstClickTime = 0;
                } else {
                    firstClickTime = secondClickTime;
                    clickCount = 1;
                    onSingleClick();
                }
                secondClickTime = 0;
            }
        }
        return true;
    }
    protected abstract void onDoubleClick();

    protected abstract void onSingleClick();
}
