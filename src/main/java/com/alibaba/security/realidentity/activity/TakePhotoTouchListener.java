/*
 * Turns a finger lift on the capture button into either a photo capture or an empty message to the
 * activity's UI handler. The choice rests on the activity's current step and its processing flag.
 */
package com.alibaba.security.realidentity.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拍照按钮触摸事件监听类
 *
 */
final class TakePhotoTouchListener implements View.OnTouchListener {
    final RPTakePhotoActivity activity;

    /**
     * 构造函数
     *
     * @param activity 拍照Activity类
     */
    TakePhotoTouchListener(RPTakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 拍照按钮触摸事件
     *
     * @param view  view
     * @param event MotionEvent
     * @return 是否消费该事件
     */
    @Override public final boolean onTouch(View view, MotionEvent event) {
        // Only the release acts on the button, yet down and move events are still consumed because
        // the method always returns true.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.currentStep == 3 &&
                !activity.isProcessing) {
                activity.takePhoto();
            } else {
                activity.uiHandler.sendEmptyMessage(6);
            }
        }
        return true;
    }
}
