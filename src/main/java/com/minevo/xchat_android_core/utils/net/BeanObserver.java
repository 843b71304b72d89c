/*
 * Single observer that reduces every failure to a message string; subclasses implement onSuccess
 * and onErrorMsg, and onSubscribe ignores the Disposable.
 */
package com.minevo.xchat_android_core.utils.net;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BeanObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        // A null message becomes an empty string, so onErrorMsg never receives null.
        if (e.getMessage() == null) {
            onErrorMsg("");
        } else {
            onErrorMsg(e.getMessage());
        }
    }

    public abstract void onErrorMsg(String msg);
}
