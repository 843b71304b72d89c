package app.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Network facts that the real-person verification reports with its requests.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return com.minevo.xchat_android_library.utils.NetworkUtils.isNetworkConnected(context);
    }

    /** "WIFI", "MOBILE" or "NONE"; the token is the verification the state is reported for. */
    public static String getNetworkState(Context context, String verifyToken) {
        switch (com.minevo.xchat_android_library.utils.NetworkUtils.getNetworkType(context)) {
            case com.minevo.xchat_android_library.utils.NetworkUtils.NETWORK_WIFI:
                return "WIFI";
            case com.minevo.xchat_android_library.utils.NetworkUtils.NETWORK_NONE:
                return "NONE";
            default:
                return "MOBILE";
        }
    }

    /** The name of the mobile network operator, or "" without one. */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** Whether a proxy is configured for the device's connections. */
    public static boolean getWifiProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        return host != null && !host.isEmpty();
    }
}
