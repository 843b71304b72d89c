/*
 * A base for models that make network requests with RxJava and the ServiceResult wrapper. execute
 * subscribes to a request and turns each ServiceResult into success or failure calls on a
 * ResponseCallback, using CODE_REQUEST_ERROR when the stream itself fails. getFunction unwraps a
 * result into its data or an error. getCommonExceptionFunction replaces IOExceptions with one
 * fixed message. Transformer runs a Single on the io scheduler and delivers its result on the main
 * thread.
 */
package com.minevo.xchat_android_core.base;

import android.content.Context;

import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

/**
 * model的基类
 */
public abstract class BaseModel implements IModel {

    /** 请求失败(网络异常等, 没有服务端返回码)时回调的错误码 */
    public static final int CODE_REQUEST_ERROR = -1;

    protected Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }

    /**
     * 订阅请求, 成功时回调data, 服务端返回失败或请求异常时回调错误码和信息
     */
    protected <T> void execute(Observable<ServiceResult<T>> observable, ResponseCallback<T> callback) {
        observable.subscribe(result -> {
            // With a null callback the request still runs, and its result is dropped.
            if (callback == null) {
                return;
            }
            if (result.isSuccess()) {
                callback.onSuccess(result.getData());
            } else {
                callback.onFail(result.getCode(), result.getMessage());
            }
        }, throwable -> {
            if (callback != null) {
                // Stream errors carry no server code, so -1 sets them apart from codes the server
                // returns.
                callback.onFail(CODE_REQUEST_ERROR, throwable.getMessage());
            }
        });
    }

    /**
     * 把网络异常换成统一的提示, 其他异常原样传下去
     */
    protected <T> Function<Throwable, ObservableSource<ServiceResult<T>>> getCommonExceptionFunction() {
        // Only IOException and its subclasses, such as timeouts, are replaced. Other throwables
        // keep their own message.
        return throwable -> Observable.error(throwable instanceof IOException
                ? new Throwable("网络异常，请检查您的网络再试...") : throwable);
    }

    /**
     * 成功且有data时发出data, 否则以服务端的提示报错
     */
    protected <T> Function<ServiceResult<T>, ObservableSource<T>> getFunction() {
        return result -> {
            // A successful result with null data is still treated as an error, because RxJava
            // streams cannot emit null.
            if (result.isSuccess() && result.getData() != null) {
                return Observable.just(result.getData());
            }
            return Observable.error(new Throwable(RxHelper.getValidMessage(result)));
        };
    }

    /**
     * io线程请求, 主线程回调
     */
    public static class Transformer<T> implements SingleTransformer<T, T> {
        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
