// Stand-in for the UC WebView SDK's internal Log (proprietary): writes to android.util.Log.
package com.uc.webview.export.internal.utility;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
