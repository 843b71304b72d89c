/*
 * Checked exception that pairs a message with an int code, fixed at construction and read back
 * through getCode.
 */
package com.minevo.xchat_android_core.pay.bean;

public class ChargeLimitException extends Exception {

    private int code;

    public ChargeLimitException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }


}
