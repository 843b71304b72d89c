/*
 * Detects the soft keyboard opening and closing by measuring the window's visible height on every
 * global layout of the activity's decor view. register builds a watcher and attaches the listener.
 * The listener is held only weakly, so the caller must keep its own reference or the callbacks
 * stop.
 */
package com.minevo.doudou.mvp;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class SoftKeyboardWatcher {
    private View decorView;
    /**
     * Baseline visible height; zero means no layout has been measured yet. It moves only when a
     * change passes the threshold.
     */
    private int lastVisibleHeight;

    private WeakReference<OnKeyboardChangeListener> listenerRef;

    public interface OnKeyboardChangeListener {

        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public SoftKeyboardWatcher(Activity appCareActivity) {
        decorView = appCareActivity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                OnKeyboardChangeListener listener = listenerRef.get();
                // Return immediately if the listener has been GC.
                if (listener == null) {
                    return;
                }

                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                // First layout: remember the initial visible height.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                // Height changes of more than 200px are treated as the keyboard toggling.
                if (lastVisibleHeight - visibleHeight > 200) {
                    // Example: a drop from 1800 to 1000 reports a keyboard height of 800 and makes
                    // 1000 the new baseline.
                    listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 or less leave the baseline alone, so they add up. From 1800, a
                // drop to 1700 reports nothing, and a later drop to 1550 reports
                // onKeyboardShown(250).
                if (visibleHeight - lastVisibleHeight > 200) {
                    listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    lastVisibleHeight = visibleHeight;
                    return;
                }
            }
        });

    }

    private void setListener(OnKeyboardChangeListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public static void register(Activity appCareActivity, OnKeyboardChangeListener listener) {
        SoftKeyboardWatcher checker = new SoftKeyboardWatcher(appCareActivity);
        checker.setListener(listener);
    }
}
