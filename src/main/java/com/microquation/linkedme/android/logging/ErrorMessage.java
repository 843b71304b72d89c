package com.microquation.linkedme.android.logging;

/**
 * Formats SDK error codes for the logs.
 */
public final class ErrorMessage {
    public static String format(int code, String msg) {
        return "LinkedME error " + code + (msg == null || msg.isEmpty() ? "" : ": " + msg);
    }
}
