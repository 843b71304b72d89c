/*
 * Checked exception that carries an integer code alongside its message, so callers can read the
 * code back through getCode.
 */
package com.minevo.xchat_android_core.pay.bean;

public class PmChargeLimitException extends Exception {

    private int code;

    public PmChargeLimitException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
