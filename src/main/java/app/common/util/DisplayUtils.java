/*
 * Converts dp to pixels, reads screen and navigation-bar sizes from resources and the default
 * display, sets window brightness and detects multi-window mode from configuration text.
 * getGuideRadius combines the screen size with the dp conversion to size a circular area.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import rp.verify.log.Logger2;

public class DisplayUtils {

    private static final String TAG = "DisplayUtils";

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 10 dp gives
     * 27.5 + 0.5 = 28 px. The density is logged on every call.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;

        Logger2.debug(TAG, "density:" + scale);
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, double dpValue) {
        return dp2px(context, (float) dpValue);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Whether the device shows an on-screen navigation bar. */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's own boolean resource. An id of 0 means the resource is absent,
        // so the answer is then false without reading it.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 获取圆形区域半径
     */
    public static int getGuideRadius(final Context context) {
        int screenWidth = getScreenWidth(context);
        int screenHeight = getScreenHeight(context);
        // Half the shorter screen side minus a 50 dp margin. On a 1080x2340 screen at density 3
        // this is 540 - 150 = 390 px.
        int radius = Math.min(screenHeight, screenWidth) / 2 - dp2px(context, 50);
        return radius;
    }

    public static int getScreenHeight(Context context) {

        // Reads the default display's metrics through the application context's window manager.
        // getScreenWidth does the same for the width.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 设置窗口亮度
     *
     * @param brightness 范围：0-255
     */
    public static void setWindowBrightness(Activity activity, int brightness) {
        // Out-of-range values are ignored and leave the brightness unchanged.
        if (brightness < 0 || brightness > 255) {
            return;
        }

        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Maps 0-255 onto the 0.0-1.0 window brightness scale, so 128 becomes about 0.502. Any
            // error while applying it is swallowed.
            lp.screenBrightness = brightness / 255.0f;
            activity.getWindow().setAttributes(lp);
        } catch (Throwable e) {
        }
    }

    /**
     * 判断是否多窗口
     */
    public static boolean isMultiWindowMode(Context context) {
        if (context == null) {
            return false;
        }

        Resources resources = context.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            if (config != null) {
                String configStr = config.toString();
                // Multi-window is detected only by these marker strings in the configuration's
                // text form. Without them, or with a null context, resources or configuration, the
                // result is false.
                return configStr.contains("hwMultiwindow-magic") || configStr.contains("hw-magic-windows");
            }
        }
        return false;
    }
}
