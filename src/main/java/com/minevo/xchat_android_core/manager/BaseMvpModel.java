/*
 * Helpers for server models built on Rx: one turns IOException into a fixed network-error message,
 * one unwraps ServiceResult data or fails with RxHelper.getValidMessage, and execute adapts a
 * Flowable request to the Observable execute overload.
 */
package com.minevo.xchat_android_core.manager;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;

/**
 * 用 Single/Flowable 请求的model的基类: 去掉返回包装、统一异常提示、回调式订阅
 */
public class BaseMvpModel extends BaseModel {

    /**
     * 把网络异常换成统一的提示, 其他异常原样传下去
     */
    protected <T> Function<Throwable, SingleSource<ServiceResult<T>>> getSingleCommonExceptionFunction() {
        // Only IOException is replaced; every other error reaches the subscriber unchanged.
        return throwable -> Single.error(throwable instanceof IOException
                ? new Throwable("网络异常，请检查您的网络再试...") : throwable);
    }

    /**
     * 成功且有data时返回data, 否则以服务端的提示报错
     */
    protected <T> Function<ServiceResult<T>, T> getSingleFunction() {
        return result -> {
            // A successful result with null data also fails, so this does not unwrap endpoints
            // that return no data.
            if (result.isSuccess() && result.getData() != null) {
                return result.getData();
            }
            throw new Exception(RxHelper.getValidMessage(result));
        };
    }

    protected <T> void execute(Flowable<ServiceResult<T>> flowable, ResponseCallback<T> callback) {
        execute(flowable.toObservable(), callback);
    }
}
