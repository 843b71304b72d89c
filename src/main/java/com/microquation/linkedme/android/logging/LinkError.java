package com.microquation.linkedme.android.logging;

/**
 * Error handed to link callbacks: a code and its message.
 */
public class LinkError {
    private final int code;
    private final String message;

    public LinkError(String message, int code) {
        this.code = code;
        this.message = ErrorMessage.format(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
