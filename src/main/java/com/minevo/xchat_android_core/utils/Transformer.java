package com.minevo.xchat_android_core.utils;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

/**
 * 对应IO操作搭配使用的线程调度类
 *
 */
public class Transformer<T extends Object> implements SingleTransformer<T,T> {

    /**
     * Subscribes upstream on the scheduler from Schedulers.io() and delivers results on the
     * Android main thread before the flatMap runs.
     */
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<T, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(T t) throws Exception {
                        return null;
                    }
                });
    }

}
