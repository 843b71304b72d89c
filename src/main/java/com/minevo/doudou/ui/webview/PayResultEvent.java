/*
 * Carries an integer result code; DialogWebViewActivity finishes on receiving any instance.
 */
package com.minevo.doudou.ui.webview;

public class PayResultEvent {
    private int code;

    public int getCode() {
        return code;
    }

    public PayResultEvent setCode(int code) {
        this.code = code;
        return this;
    }
}
