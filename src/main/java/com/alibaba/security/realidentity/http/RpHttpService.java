package com.alibaba.security.realidentity.http;

import android.content.Context;

import com.alibaba.security.realidentity.http.model.HttpMethod;

/**
 * Network entry point. execute blocks the calling thread and returns the response. executeAsync
 * returns at once and reports through the callback.
 */
public interface RpHttpService {

    /**
     * @param context                 上下文信息
     * @param path                    接口路径
     * @param data                    接口参数
     * @param method                  接口请求方法
     * @param isNeedHttpCallerLog     当前接口是否需要打点记录
     * @return                        HTTP响应
     */
    RpHttpResponse execute(Context context, String path, String data, HttpMethod method, boolean isNeedHttpCallerLog);

    /**
     *
     * @param context                 上下文信息
     * @param path                    接口路径
     * @param data                    接口参数
     * @param method                  接口请求方法
     * @param callback                HTTP接口回调，用于判断网络调用结果
     * @param isNeedHttpCallerLog     当前接口是否需要打点记录
     */
    void executeAsync(Context context, String path, String data, HttpMethod method, HttpCallback callback, boolean isNeedHttpCallerLog);
}
