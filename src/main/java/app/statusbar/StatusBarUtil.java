/*
 * Colors the status bar and switches it to dark icons. setStatusBarColor tries two vendor-specific
 * window hooks in turn, each reached by reflection and returning false on any exception; the first
 * to succeed is followed by setting the color directly or through the version helpers. On
 * Marshmallow and later it then sets the light status bar flags, the color and fitsSystemWindows
 * whatever those hooks returned.
 */
package app.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * 修改魅族状态栏字体颜色
     */
    static boolean setMeizuDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // getDeclaredField throws on builds without these fields, before anything is written,
            // so the catch returns false with the window unchanged.
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The constant is static, so getInt takes null; the flags are read from this window's
            // attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 修改小米状态栏字体颜色
     */
    static boolean setMiuiDarkIcon(Activity activity, boolean darkmode) {
        try {
            // On builds without this class this throws first, so the method returns false before
            // any window flag changes.
            Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces all current visibility flags with this single one.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // setExtraFlags is looked up on the runtime Window subclass, not on the LayoutParams
            // class loaded above.
            Class<?> layoutParamsClazz = activity.getWindow().getClass();
            int darkModeFlag = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(clazz);
            Method extraFlagField = layoutParamsClazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 设置透明状态栏
     */
    public static void setTranslucentStatus(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBarHelper.setTranslucentStatus(activity, statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitKatStatusBarHelper.setTranslucentStatus(activity, statusColor);
        }
    }


    /**
     * 直接将状态栏设置透明，并修改视图到状态栏下面（并设置透明）
     *
     * @param activity  当前activity
     * @param viewColor 颜色（允许带透明），例如：0x55000000
     */
    public static void setStatusBarColor(Activity activity, int viewColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //将状态栏透明，视图全屏，显示在状态栏下面
            if (setMiuiDarkIcon(activity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(viewColor);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Reached only on KitKat-level devices, where setTranslucentStatus picks the
                    // KitKat helper.
                    setTranslucentStatus(activity, viewColor);
                }
            } else if (setMeizuDarkIcon(activity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(viewColor);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setTranslucentStatus(activity, viewColor);
                }
            }
            // Runs after the vendor hooks and overrides their visibility flags, since
            // setSystemUiVisibility replaces the whole value; the layout extends under the status
            // bar with dark icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().setStatusBarColor(viewColor);
                // The content frame's first child gets fitsSystemWindows so it is inset below the
                // status bar despite the fullscreen layout flag; requestApplyInsets applies it
                // now, and nothing happens when no content is set.
                ViewGroup mContentView = (ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
                View mChildView = mContentView.getChildAt(0);
                if (mChildView != null) {
                    mChildView.setFitsSystemWindows(true);
                    ViewCompat.requestApplyInsets(mChildView);
                }
            }
        }
    }

}
