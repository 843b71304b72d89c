/*
 * Shows toasts from any thread through one shared Toast held in a static field, built with the app
 * context from BasicConfig. Every showToast overload ends in showToastOnUiThread, which posts to
 * the main looper when needed. showToastInternal then creates the toast once and reuses it by
 * swapping its text. It skips a repeat of the same message while the previous one would still be
 * showing. Below API 26, the toast's internal handler is wrapped so that exceptions during its
 * dispatch are caught.
 */
package com.minevo.xchat_android_library.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.lang.reflect.Field;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ToastUtils {

    /**
     * Created lazily under the class lock the first time a background thread asks for a toast.
     */
    private static Handler mainHandler;
    private static String lastMessage;
    private static long lastShowTime;
    private static long currentShowTime;

    protected static Toast toast;

    /**
     * 展示错误信息
     */
    public static void showError(Throwable t) {
        String errorMsg;
        // A null throwable, HTTP errors, unknown hosts and errors without a message all show the
        // same network-error text; any other throwable shows its own message.
        if (t == null || t instanceof HttpException
                || t instanceof UnknownHostException
                || TextUtils.isEmpty(t.getMessage())) {
            errorMsg = "网络错误,请检查网络后再试！";
        } else {
            errorMsg = t.getMessage();
        }
        showToast(errorMsg);
    }

    public static void showToastOnUiThread(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) return;

        // The context parameter is not used here; the toast is always built with the application
        // context.
        Context appContext = BasicConfig.INSTANCE.getAppContext();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            synchronized (ToastUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToastInternal(appContext, msg, duration);
                }
            });
        } else {
            showToastInternal(appContext, msg, duration);
        }
    }

    private static void showToastInternal(Context context, String msg, int duration) {
        // Any exception while showing is caught and ignored, so a failed toast gives no sign.
        try {
            if (toast == null) {
                toast = Toast.makeText(context, msg, duration);
                hookToast(toast);
                toast.show();
                lastShowTime = SystemClock.uptimeMillis();
                lastMessage = msg;
            } else {
                currentShowTime = SystemClock.uptimeMillis();
                // The same message is shown again only after its duration has passed: with
                // LENGTH_LONG (3500 ms), a repeat 3000 ms later is dropped, while one at 3600 ms
                // is shown.
                if (msg.equals(lastMessage)) {
                    // 显示时间大于设置的时间时直接显示
                    long durationMillis = duration == Toast.LENGTH_LONG ? 3500 : 2000;
                    if (currentShowTime - lastShowTime > durationMillis) {
                        toast.show();
                        lastShowTime = currentShowTime;
                    }
                } else {
                    // A new message replaces the text of the existing toast instead of queuing a
                    // second one.
                    lastMessage = msg;
                    toast.setText(msg);
                    toast.show();
                    lastShowTime = currentShowTime;
                }
            }
        } catch (Exception e) {
        }
    }

    private static void hookToast(Toast toast) {
        if (Build.VERSION.SDK_INT >= 26) {
            return;
        }
        try {
            // Reads the private mTN field and its mHandler by reflection; if either lookup fails,
            // the toast keeps its own handler.
            Field mTN = Toast.class.getDeclaredField("mTN");
            mTN.setAccessible(true);
            Field mHandlerField = mTN.getType().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);

            Object tn = mTN.get(toast);
            Handler handler = (Handler) mHandlerField.get(tn);

            ToastHandler paranoidHandler = new ToastHandler(handler);
            mHandlerField.set(tn, paranoidHandler);
        } catch (Exception e) {
            // do nothing
        }
    }


    /**
     * Wraps the toast's original handler: dispatch runs inside a try block and handleMessage
     * forwards to the delegate, so messages behave as before while thrown exceptions are printed.
     * Its no-argument constructor binds it to the current thread's looper, which is the main
     * thread when reached through showToastOnUiThread.
     */
    public static class ToastHandler extends Handler {
        private Handler delegate;

        public ToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            //需要委托给原Handler执行
            delegate.handleMessage(msg);
        }
    }


    /**
     * 使用默认样式和时长显示
     *
     * @param resId 存储在String.xml文件中的字符串id
     */
    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }

    /**
     * 使用默认样式显示
     *
     * @param msg 要显示的字符串
     */
    public static void showToast(Context context, String msg) {
        showToastOnUiThread(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 使用指定时长显示Toast
     *
     * @param resId    存储在String.xml文件中的字符串id
     * @param duration 显示时长
     */
    public static void showToast(Context context, int resId, int duration) {
        // The string is resolved with the given context on the calling thread, before any switch
        // to the main thread.
        showToastOnUiThread(context, context.getString(resId), duration);
    }

    public static void showToast(String content) {
        ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), content);
    }
}
