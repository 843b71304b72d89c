/*
 * Single observer that sends both outcomes into two overridable no-op hooks: accept gets a display
 * message and acceptThrowable gets the raw error. On success, both hooks get the value and null.
 */
package com.minevo.xchat_android_core.utils.net;

import android.text.TextUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.UnknownHostException;

public abstract class DontWarnObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(T t) {
        accept(t, null);
        acceptThrowable(t, null);
    }

    @Override
    public void onError(Throwable e) {
        String message = e != null ? e.getMessage() : null;
        // UnknownHostException, a null error and any error with a null or empty message all reach
        // accept as the same fixed network-error text.
        if (e instanceof UnknownHostException) {
            message = "网络错误";
        }
        accept(null, !TextUtils.isEmpty(message) ? message : "网络错误");
        acceptThrowable(null, e);
    }

    public void accept(T t, String message) {

    }

    public void acceptThrowable(T t, Throwable throwable) {

    }
}
