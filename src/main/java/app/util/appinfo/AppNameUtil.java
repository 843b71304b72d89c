/*
 * Looks up the string resource named app_name in the app's own package by name at runtime and
 * returns its text. It returns null when any step throws, for example when no such resource
 * exists, because an id of 0 makes getText throw.
 */
package app.util.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class AppNameUtil {

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            Resources resources = packageManager.getResourcesForApplication(packageInfo.packageName);
            int resId = resources.getIdentifier("app_name", "string", packageInfo.packageName);
            return resources.getText(resId).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
