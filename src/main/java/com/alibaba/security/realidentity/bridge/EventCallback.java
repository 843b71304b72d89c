/*
 * Abstract callback for an event sequence: start, messages, a coded result, errors and end, all
 * implemented by subclasses.
 */
package com.alibaba.security.realidentity.bridge;

public abstract class EventCallback {
    public abstract void onEnd(Object first, Object second);

    public abstract void onError(String error);

    public abstract void onMessage(String message);

    public abstract void onResult(int code, String message, String detail);

    public abstract void onStart(Object first, Object second);
}
