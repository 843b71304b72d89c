/*
 * A checked exception whose message is the reason passed in and whose date is returned unchanged
 * by getDate.
 */
package com.minevo.xchat_android_core.auth.exception;

/**
 * 账号或设备被封禁: message为封禁原因, date为解封时间(毫秒)
 */
public class BanAccountException extends Exception {

    private final long date;

    public BanAccountException(String reason, long date) {
        super(reason);
        this.date = date;
    }

    public long getDate() {
        return date;
    }
}
