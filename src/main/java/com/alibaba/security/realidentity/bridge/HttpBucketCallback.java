/*
 * Turns an HTTP outcome into a business one. On success or failure the response is first
 * transformed into the params, then that same params object goes to onSuccess or onFailure, so
 * subclasses read results from the params rather than from the raw response.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.bucket.HttpBucketParams;
import com.alibaba.security.realidentity.http.base.RetrofitHttpCallback;
import com.alibaba.security.realidentity.http.model.HttpResponse;

/**
 * 业务请求通用回调
 */
public abstract class HttpBucketCallback extends RetrofitHttpCallback {

    private HttpBucketParams params;

    public HttpBucketCallback(HttpBucketParams params) {
        this.params = params;
    }

    @Override
    public void onHttpSuccess(HttpResponse httpResponse) {
        // With null params the transform is skipped and the hook receives null.
        if (params != null) {
            params.transform(httpResponse);
        }
        onSuccess(params);
    }


    @Override
    public void onHttpFailure(HttpResponse httpResponse) {
        if (params != null) {
            params.transform(httpResponse);
        }
        onFailure(params);
    }


    /**
     * 业务请求成功
     */
    protected abstract void onSuccess(HttpBucketParams params);

    /**
     * 业务请求失败
     */
    protected abstract void onFailure(HttpBucketParams params);
}
