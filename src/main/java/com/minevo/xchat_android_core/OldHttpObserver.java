/*
 * Adapts a Single to the older failure callback: subclasses implement onSuccess and onFail, and
 * onError passes a RequestError through unchanged or wraps another throwable's message in a new
 * one.
 */
package com.minevo.xchat_android_core;

import com.minevo.xchat_android_core.bean.response.RequestError;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 旧网络回调的适配: 失败时以RequestError回调onFail
 */
public abstract class OldHttpObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof RequestError ? (RequestError) e : new RequestError(e.getMessage()));
    }

    public abstract void onFail(RequestError error);
}
