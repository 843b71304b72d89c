/*
 * Bundles one OSS request with the HTTP client, Android context, callbacks and status used while
 * it runs. The constructor creates a fresh RequestHandle and sets client, request and context,
 * leaving uploadStatus and both callbacks null for the caller to assign.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.realidentity.http.HttpClient;
import com.alibaba.security.realidentity.oss.model.OSSRequest;

/**
 * OSSRequest请求上下文
 */
public final class OssRequestContext<Request extends OSSRequest, Result extends BaseInfo> {

    // 请求句柄
    public RequestHandle requestHandle;

    // 上传状态
    public UploadStatus uploadStatus;

    // 请求
    Request request;

    // 完成回调
    public OssCompletionCallback completionCallback;

    // 进度回调
    public ProgressCallback progressCallback;

    // 上下文
    public Context context;

    // 网络客户端
    HttpClient httpClient;

    public OssRequestContext(HttpClient httpClient, Request request, Context context) {
        this.requestHandle = new RequestHandle();
        this.httpClient = httpClient;
        this.request = request;
        this.context = context;
    }

}
