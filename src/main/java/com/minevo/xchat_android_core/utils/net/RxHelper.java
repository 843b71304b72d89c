/*
 * Static SingleTransformer factories for network calls. They cover lifecycle binding that ends a
 * stream at Activity DESTROY, io scheduling with main-thread delivery, and remapping IOException
 * to a fixed message. Others unwrap ServiceResult envelopes into their data or into a Throwable
 * that carries the server message. The unwrapping transformers are built from the scheduling and
 * exception ones through compose. The order of those compose calls decides which thread the unwrap
 * runs on and which errors get remapped.
 */
package com.minevo.xchat_android_core.utils.net;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.RxActivity;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;

import java.io.IOException;

/**
 * desc   : RxJava的辅助类
 */
public class RxHelper {

    /**
     * Fallback text used by getValidMessage when a result is null or its message is empty.
     */
    public static final String DEFAULT_MSG = "网络错误,请检查网络后再试！";

    /**
     * 绑定Activity的生命周期
     *
     * @param lifecycle 这里简单传入参数
     */
    public static <T> SingleTransformer<T, T> bindActivity(final LifecycleProvider<ActivityEvent> lifecycle) {
        // bindUntilEvent ends the stream once the provider emits DESTROY.
        return upstream -> upstream
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * 从Context对象中绑定Activity的生命周期
     *
     * @param context 这里简单传入参数
     */
    public static <T> SingleTransformer<T, T> bindContext(final Context context) {
        // The Context is checked when the transformer is applied, not when the factory is called.
        // A null Context, or one that is neither RxAppCompatActivity nor RxActivity (for example
        // an Application context), leaves the stream unbound.
        return upstream -> {
            if (context == null) {
                return upstream;
            }
            if (context instanceof RxAppCompatActivity) {
                return upstream.compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
            }
            if (context instanceof RxActivity) {
                return upstream.compose(((RxActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
            }
            return upstream;
        };
    }

    /**
     * 封装统一通用的线程处理方式
     *
     */
    public static <T> SingleTransformer<T, T> handleSchedulers() {
        // Subscribes on Schedulers.io() and delivers on the main thread. Callbacks that come
        // after this run on the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 处理字符串返回，成功时直接转成对应字符串，否则通知失败
     *
     */
    public static SingleTransformer<ServiceResult<String>, String> handleStringData() {
        // handleException runs first, so an upstream IOException is already the network message
        // before this flatMap. No scheduler is applied here.
        return upstream -> upstream.compose(handleException())
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            // A success with null data emits a fixed placeholder string instead of
                            // failing.
                            return Single.just(result.getData() == null ? "成功" : result.getData());
                        } else {
                            // A failure with an empty message uses a fixed unknown-error text.
                            return Single.error(new Throwable(TextUtils.isEmpty(result.getMessage()) ? "未知错误" : result.getMessage()));
                        }
                    }
                });
    }

    /**
     * 处理Bean返回，成功且data不为空时直接返回data，否则通知失败
     *
     */
    public static <T> SingleTransformer<ServiceResult<T>, T> handleBeanData() {
        // Unlike handleCommon with a NullHandle, a success with null data is always an error here.
        // A failure passes getMessage through as it is, even when it is null or empty. No
        // schedulers are applied, so callers add handleSchedulers afterwards.
        return upstream -> upstream.compose(RxHelper.handleException())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            return Single.just(result.getData());
                        }
                        return Single.error(new Throwable("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。"));
                    }
                    return Single.error(new Throwable(result.getMessage()));
                });
    }

    /**
     * 处理实体返回，isSuccess为真时返回data字段
     * 当data空时通知失败
     */
    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommon() {
        // Passing null means a success with null data always fails.
        return handleCommon(null);
    }

    /**
     * 处理实体返回，isSuccess为真时返回data字段
     * nullHandle赋值，成功码但data空下也会当成成功处理
     */
    public static <T> SingleTransformer<ServiceResult<T>, T> handleCommon(final NullHandle<T> nullHandle) {
        // The flatMap sits before observeOn, so it runs on the thread upstream emits on, not the
        // main thread. handleException comes last, so an IOException raised anywhere above it
        // becomes the network message.
        return upstream -> upstream.flatMap(tServiceResult -> {
                    if (tServiceResult.isSuccess()) {
                        if (tServiceResult.getData() != null) {
                            return Single.just(tServiceResult.getData());
                        }
                        // createT is called once for the null check and again for the value that
                        // is emitted, so the emitted object comes from the second call.
                        if (nullHandle != null && nullHandle.createT() != null) {
                            return Single.just(nullHandle.createT());
                        }
                        Logger.e("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。");
                        return Single.error(new Throwable("接口返回的data字段为空了，且NullHandle.createT没有返回T对象"));
                    } else {
                        // A failed result with an empty message falls back to DEFAULT_MSG.
                        return Single.error(new Throwable(getValidMessage(tServiceResult)));
                    }
                }
        ).compose(handleSchedulers())
                .compose(handleException());
    }


    /**
     * 将IO异常转换为网络异常的提示
     */
    public static <T> SingleTransformer<T, T> handleException() {
        // Only IOException and its subclasses are replaced, and every other Throwable is
        // re-emitted unchanged. The replacement is a plain Throwable, so the original exception
        // type and cause are dropped.
        return upstream -> upstream.onErrorResumeNext(new Function<Throwable, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(Throwable throwable) throws Exception {
                if (throwable instanceof IOException ) {
                    return Single.error(new Throwable("网络异常，请检查您的网络再试..."));
                } else {
                    return Single.error(throwable);
                }
            }
        });
    }

    /**
     * 处理返回的实体，拿不到data字段，通过isSuccess判定真假
     */
    public static SingleTransformer<ServiceResult<JsonObject>, String> handleIgnoreData() {
        // On success this emits an empty string.
        return handleIgnoreData("");
    }

    /**
     * 处理返回的实体，拿不到data字段，通过isSuccess判定真假
     * 成功时候以传入的字段为success字段
     */
    public static SingleTransformer<ServiceResult<JsonObject>, String> handleIgnoreData(final String success) {
        // Schedulers and exception mapping are applied before the flatMap, so the success check
        // runs on the main thread. The data field is never read. On success the given string is
        // emitted, with null turned into an empty string.
        return upstream -> upstream
                .compose(handleSchAndExce())
                .flatMap(new Function<ServiceResult<JsonObject>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<JsonObject> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(success == null ? "" : success);
                        } else {
                            return Single.error(createThrowable(result));
                        }
                    }
                });
    }


    /**
     * 返回处理辅助
     */
    public static String getValidMessage(ServiceResult tServiceResult) {
        // Accepts null: a null result and a result whose message is "" both give DEFAULT_MSG.
        if (tServiceResult != null && !TextUtils.isEmpty(tServiceResult.getMessage())) {
            return tServiceResult.getMessage();
        } else {
            return DEFAULT_MSG;
        }
    }

    /**
     * Throwable生成辅助
     */
    public static Throwable createThrowable(ServiceResult tServiceResult) {
        return new Throwable(getValidMessage(tServiceResult));
    }

    /**
     * 组合处理方式
     */
    public static <T> SingleTransformer<T, T> handleSchAndExce() {
        // Schedulers first, then exception mapping, the same tail that handleCommon uses.
        return upstream -> upstream.compose(handleSchedulers()).compose(handleException());
    }

    /**
     * Supplies a replacement for a null data field. handleCommon uses it only when the result is
     * successful and its data is null.
     */
    public interface NullHandle<T> {
        /**
         * data字段为空时生成替代的对象
         */
        T createT();
    }
}
