/*
 * Checks whether a Context or activity can still show UI, and changes the hosting window's alpha.
 * findActivity unwraps ContextWrapper layers down to an Activity, and isValidContext and the alpha
 * setters both rely on it. A context that resolves to no Activity counts as invalid and is ignored
 * by the alpha setters.
 */
package com.minevo.xchat_android_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * Activity相关的小工具: 上下文是否还能显示对话框、窗口变暗
 */
public class ActivityUtil {

    private static Activity findActivity(Context context) {
        // Follows getBaseContext until it reaches an Activity or a non-wrapper; an application
        // context ends at its base and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 上下文所在的Activity还没有结束/销毁 */
    public static boolean isValidContext(Context context) {
        Activity activity = findActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Adds the isStateSaved check to the lifecycle checks, since a fragment transaction committed
     * after state is saved throws IllegalStateException.
     */
    public static boolean isCanShowAppCompatDialog(RxAppCompatActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && !activity.getSupportFragmentManager().isStateSaved();
    }

    /** 弹窗时把窗口调暗 */
    public static void addAlpha(Context context, float alpha) {
        setWindowAlpha(context, alpha);
    }

    public static void removeAlpha(Context context) {
        // Sets alpha back to 1, making the window fully opaque again after addAlpha.
        setWindowAlpha(context, 1f);
    }

    private static void setWindowAlpha(Context context, float alpha) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        // Changes only the alpha of the current window attributes and reapplies them; lower values
        // make the whole window more transparent.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
