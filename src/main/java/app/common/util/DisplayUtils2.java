/*
 * Small display helpers: one reads the screen width in pixels from the context's resources, and
 * one turns the system's automatic dark-mode inversion on or off for a single view.
 */
package app.common.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class DisplayUtils2 {



    private static Pattern chineseCharPattern = Pattern
            .compile("[\u4E00-\u9FA5]");

    private static int initialCount = 1;

    /**
     *
     * @param context
     * @return width of screen
     */
    public static float getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // widthPixels is an int widened to float, and it is in physical pixels, not dp.
        return dm.widthPixels;
    }


    /*
     * @param view
     *          目标View
     * @param allowed
     *          是否允许系统深色模式的自动反转
     *
     * @note 此方法在Android API 28及以下不生效
     */
    public static void setForceDark(View view, boolean allowed){
        if(null == view){
            return;
        }

        // API 28及以下不生效
        if (Build.VERSION.SDK_INT <= 28){
            return;
        }

        // getMethod searches public methods including inherited ones, so a View subclass resolves
        // the setter declared on View.
        Class<?> viewClass = view.getClass();
        Method method;
        try {
            // 反射调用View.setForceDarkAllowed(boolean)
            method = viewClass.getMethod("setForceDarkAllowed", boolean.class);
            method.invoke(view, allowed);
        } catch (NoSuchMethodException e) {
            // Each failure is only printed, so the view keeps its previous setting and the caller
            // gets no signal.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
