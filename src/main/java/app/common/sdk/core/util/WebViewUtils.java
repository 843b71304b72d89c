package app.common.sdk.core.util;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

/**
 * Whether this device has a WebView implementation to show web pages.
 */
public class WebViewUtils {

    public static boolean isWebViewSupported() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageInfo info = WebView.getCurrentWebViewPackage();
                return info != null;
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
