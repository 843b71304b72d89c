/*
 * Provides Rx extension functions that unwrap ServiceResult replies and turn failures into
 * user-facing messages. handleBeanData and handleStringData first pass errors through
 * handleException, which replaces any IOException with a fixed network-error message. On success
 * they emit the data; otherwise they fail with the server message, or a default text when that
 * message is null or empty. io2main subscribes on the IO scheduler and delivers results on the
 * Android main thread.
 */
package com.minevo.xchat_android_core.utils.net

import com.minevo.xchat_android_core.bean.response.ServiceResult
import com.minevo.xchat_android_core.utils.ifNullOrEmpty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

/**
 * <pre>
 *     desc   : kotlin Rx扩展函数
 * </pre>
 */
fun <T : Any> Single<ServiceResult<T>>.handleBeanData(): Single<T> {
    return this
        .handleException()
        .flatMap { data ->
            if (data.isSuccess) {
                // A successful reply with null data becomes an error here, whereas
                // handleStringData substitutes a default text instead.
                if (data.data != null) {
                    Single.just(data.data)
                } else {
                    Single.error(Throwable("成功情况下接口返回data字段可以为空，不适合使用此方法脱掉外层。"))
                }
            } else {
                Single.error(Throwable(data.message.ifNullOrEmpty { "未知错误" }))
            }
        }
}

fun <T : Any> Single<T>.handleException(): Single<T> {
    return this
        .onErrorResumeNext { throwable ->
            if (throwable is IOException) {
                Single.error(Throwable("网络异常，请检查您的网络再试..."))
            } else {
                Single.error(throwable)
            }
        }
}

fun Single<ServiceResult<String>>.handleStringData(): Single<String> {
    return this
        .handleException()
        .flatMap { data ->
            if (data.isSuccess) {
                Single.just(data.data.ifNullOrEmpty { "成功" })
            } else {
                Single.error(Throwable(data.message.ifNullOrEmpty { "未知错误" }))
            }
        }
}

fun <T : Any> Single<T>.io2main(): Single<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
