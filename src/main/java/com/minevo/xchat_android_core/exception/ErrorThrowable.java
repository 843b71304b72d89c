/*
 * Checked exception whose only constructor requires a message and passes it unchanged to
 * Exception.
 */
package com.minevo.xchat_android_core.exception;

public class ErrorThrowable extends Exception {

    public ErrorThrowable(String message) {
        super(message);
    }

}
