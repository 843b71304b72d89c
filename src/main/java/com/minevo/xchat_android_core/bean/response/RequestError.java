/*
 * A checked exception for request failures; getErrorStr returns the same text as getMessage.
 */
package com.minevo.xchat_android_core.bean.response;

/**
 * 请求错误
 */
public class RequestError extends Exception {

    public RequestError() {
        super();
    }

    public RequestError(String message) {
        super(message);
    }

    public String getErrorStr() {
        return getMessage();
    }
}
