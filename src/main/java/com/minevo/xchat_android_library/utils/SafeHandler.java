/*
 * Handler whose dispatchMessage catches any Exception or Error raised while handling a message and
 * logs it instead of letting it escape to the looper.
 */
package com.minevo.xchat_android_library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minevo.xchat_android_library.utils.log.LogUtils;

/**
 * Handler that catches and logs exceptions and errors thrown while dispatching messages
 */
public class SafeHandler extends Handler {

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            LogUtils.error(this, e.getMessage(), e);
        } catch (Error error) {
            LogUtils.error(this, error.getMessage(), error);
        }
    }
}
