/*
 * Checked exception carrying a message and an int code; the code is fixed at construction and read
 * through getCode.
 */
package com.minevo.xchat_android_core.pay.bean;

public class NotRealNameYetException extends Exception {

    private int code;

    public NotRealNameYetException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }


}
