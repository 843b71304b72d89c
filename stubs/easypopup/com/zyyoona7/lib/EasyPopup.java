// Stand-in for zyyoona7's EasyPopup 1.0.x (com.zyyoona7.lib, not served): a PopupWindow holding an inflated
// layout, shown relative to an anchor view (vertical: 0 center, 1 above, 2 below, 3 align top, 4 align bottom;
// horizontal: 0 center, 1 left, 2 right, 3 align left, 4 align right).
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private boolean mFocusAndOutsideEnable = true;

    public EasyPopup(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends EasyPopup> T setContentView(int layoutId) {
        mContentView = null;
        mLayoutId = layoutId;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends EasyPopup> T setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends EasyPopup> T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends EasyPopup> T createPopup() {
        if (mContentView == null && mLayoutId != 0) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, new FrameLayout(mContext), false);
        }
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return (T) this;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public View getContentView() {
        return mContentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return mContentView == null ? null : (T) mContentView.findViewById(viewId);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        showAtAnchorView(anchor, vertGravity, horizGravity, 0, 0);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mPopupWindow == null) {
            createPopup();
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        switch (vertGravity) {
            case 1: top -= height; break;
            case 2: top += anchor.getHeight(); break;
            case 3: break;
            case 4: top += anchor.getHeight() - height; break;
            default: top += (anchor.getHeight() - height) / 2; break;
        }
        switch (horizGravity) {
            case 1: left -= width; break;
            case 2: left += anchor.getWidth(); break;
            case 3: break;
            case 4: left += anchor.getWidth() - width; break;
            default: left += (anchor.getWidth() - width) / 2; break;
        }
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
    }
}
