/*
 * Turns a request exception into a message for the user, chosen by the exception's type, and falls
 * back to the exception's own message.
 */
package com.minevo.xchat_android_core.utils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 把请求异常转成给用户看的提示
 */
public class OldHttpErrorHandleUtil {

    public static String handle(Exception e) {
        // This is tested before IOException because SocketTimeoutException extends it.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试";
        }
        if (e instanceof IOException) {
            return "网络异常，请检查您的网络再试...";
        }
        return e == null || e.getMessage() == null ? "未知错误" : e.getMessage();
    }
}
