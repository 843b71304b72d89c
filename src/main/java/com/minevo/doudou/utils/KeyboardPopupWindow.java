/*
 * Detects the soft-keyboard height by showing a zero-width, full-height, transparent popup that
 * resizes with the input method and reading its visible frame on each global layout. showPopup
 * attaches the layout listener and shows the popup over the activity's content. measure compares
 * the frame's bottom with the screen height and reports changes. dismissPopup detaches the
 * listener, drops the listener reference and hides the window.
 */
package com.minevo.doudou.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard: an invisible, zero-wide popup that resizes with the keyboard, so
 * the part of the screen it loses is the keyboard's height.
 */
public class KeyboardPopupWindow extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private OnKeyboardHeightListener listener;
    /**
     * Starts at -1 so that the first measurement, even 0, is reported.
     */
    private int lastHeight = -1;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::measure;

    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new LinearLayout(activity);
        setContentView(popupView);
        // Resize mode makes the popup shrink when the keyboard appears, which measure relies on.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setListener(OnKeyboardHeightListener listener) {
        this.listener = listener;
    }

    /** Starts measuring; the activity's window must be attached. */
    public void showPopup() {
        View parent = activity.findViewById(android.R.id.content);
        // Showing needs a window token, so a call before the activity's window is attached does
        // nothing; repeated calls while the popup is shown are ignored.
        if (!isShowing() && parent != null && parent.getWindowToken() != null) {
            popupView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void dismissPopup() {
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
        dismiss();
    }

    private void measure() {
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // A 2340px screen whose visible frame ends at 1500 reports 840; the clamp turns a frame
        // reaching below the screen height into 0.
        int keyboardHeight = Math.max(0, screenHeight - visible.bottom);
        // lastHeight moves only when a listener receives the value, so a height seen with no
        // listener set is reported on the first layout after one is set.
        if (keyboardHeight != lastHeight && listener != null) {
            lastHeight = keyboardHeight;
            listener.onKeyboardHeightChanged(keyboardHeight, activity.getResources().getConfiguration().orientation);
        }
    }
}
