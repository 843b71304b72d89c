/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime, leaving
 * horizontal scrolling untouched.
 */
package com.minevo.xchat_android_library.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollingLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public NoScrollingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base orientation check must allow it, so a horizontal layout still
        // reports false when enabled.
        return this.scrollEnabled && super.canScrollVertically();
    }
}
