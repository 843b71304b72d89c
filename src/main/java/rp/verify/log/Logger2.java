/*
 * Writes log lines under one fixed tag and prefixes each message with its module and '#'. Each
 * method does nothing while the static enabled flag is false.
 */
package rp.verify.log;

import android.util.Log;

public class Logger2 {
    private static String TAG = "RPVerify";
    /**
     * Public and mutable. Setting it to false silences every method here.
     */
    public static boolean enabled = true;

    public static void debug(String module, String msg) {
        if (!enabled) {
            return;
        }

        // Messages over 4000 characters are logged in 4000-character pieces, each with the prefix.
        // A 9000-character message gives pieces 0-4000, 4000-8000 and 8000-9000.
        if (msg.length() > 4000) {
            for (int i = 0; i < msg.length(); i += 4000) {
                if (i + 4000 < msg.length())
                    Log.d(TAG, module + "#" + msg.substring(i, i + 4000));
                else
                    Log.d(TAG, module + "#" + msg.substring(i, msg.length()));
            }
        } else {
            Log.d(TAG, module + "#" + msg);
        }
    }

    public static void error(String module, String msg) {
        if (!enabled) {
            return;
        }

        Log.e(TAG, module + "#" + msg);
    }

    public static void errorWithCause(String module, String msg, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.e(TAG, module + "#" + msg, t);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        if (!enabled) {
            return;
        }

        // The tag argument becomes the message text, without the module prefix.
        Log.e(TAG, tag, throwable);

    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(String module, String msg) {
        if (!enabled) {
            return;
        }

        Log.i(TAG, module + "#" + msg);
    }

    public static void verbose(String module, String msg) {
        if (!enabled) {
            return;
        }

        Log.v(TAG, module + "#" + msg);
    }

    public static void warn(String module, String msg) {
        if (!enabled) {
            return;
        }

        Log.w(TAG, module + "#" + msg);
    }
}
