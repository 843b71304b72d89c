/*
 * Static logging front for two independent channels, inner and page, each writing at info level
 * only when its flag is set; both flags start false. logToAll writes to both, while logError
 * passes the code and message through ErrorMessage.format before sending them to the page channel.
 */
package com.microquation.linkedme.android.logging;

import android.text.TextUtils;
import android.util.Log;

public class LinkLogger {

    private static boolean pageLoggingEnabled;
    private static boolean innerLoggingEnabled;
    private static final String INNER_LOGTAG = "LinkedME_LinkPage_Inner";
    private static final String PAGE_LOGTAG = "LinkedME_LinkPage";

    /**
     * Every exception is logged under the fixed code -120 with an empty message.
     */
    public static void logException(Throwable throwable) {
        logError(-120, "", throwable);
    }

    public static void logToAll(String tag, String msg, Throwable tr) {
        logInner(tag, msg, tr);
        logPage(tag, msg, tr);
    }

    public static void logInnerInfo(String msg) {
        logInner(INNER_LOGTAG, msg, null);
    }

    private static void logInner(String tag, String msg, Throwable tr) {
        // A null or empty tag falls back to this channel's own tag, so logToAll with no tag still
        // logs under each channel's default.
        if (TextUtils.isEmpty(tag)) {
            tag = INNER_LOGTAG;
        }
        if (innerLoggingEnabled) {
            Log.i(tag, msg, tr);
        }
    }

    public static void logInnerException(Throwable tr) {
        logInner(INNER_LOGTAG, "", tr);
    }

    public static void logInfo(String msg) {
        logPage(PAGE_LOGTAG, msg, null);
    }

    public static void logError(int errCode, String msg, Throwable tr) {
        msg = ErrorMessage.format(errCode, msg);
        logPage(PAGE_LOGTAG, msg, tr);
    }

    private static void logPage(String tag, String msg, Throwable tr) {
        if (TextUtils.isEmpty(tag)) {
            tag = PAGE_LOGTAG;
        }
        if (pageLoggingEnabled) {
            Log.i(tag, msg, tr);
        }
    }

    /**
     * Reports only the page flag; the inner flag is not exposed.
     */
    public static boolean isLoggingEnabled() {
        return pageLoggingEnabled;
    }
}
