/*
 * Performs the submit step. request takes the flow's biometrics parameters and records a tracking
 * event. If the biometrics finish already succeeded, it reports success at once. Otherwise it
 * sends the flow's submit parameters as a DELETE, and SubmitBucketWorker relays the outcome.
 * getParams reports the biometrics error code as JSON.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.realidentity.business.base.chain.BusinessType;
import com.alibaba.security.realidentity.business.biometrics.BiometricsBucketParams;
import com.alibaba.security.realidentity.business.bucket.BucketParams;
import com.alibaba.security.realidentity.business.submit.SubmitHttpParams;
import com.alibaba.security.realidentity.http.HttpRequestHandler;
import com.alibaba.security.realidentity.http.base.RpcRequest;

import com.minevo.xchat_android_library.utils.json.JsonUtils;

/**
 * 上传结果接口调用处理，及回调处理.
 */
public final class SubmitBusiness extends BusinessStep {
    /**
     * submit接口的实例化参数.
     */
    SubmitHttpParams submitParams;
    /**
     * 算法参数值的存储实例.
     */
    BiometricsBucketParams biometricsParams;

    /**
     * 构造方法.
     *
     * @param context android的Context
     */
    public SubmitBusiness(Context context) {
        super(context);

    }

    @Override
    public final String getMethodName() {
        return "submitResultApiBegin";
    }

    @Override
    public final String getMethod() {
        return "submitResultApiEnd";
    }

    @Override
    public final String getService() {
        return "identity";
    }

    @Override
    public final void prepare(BusinessFlow flow, BucketParams flowParams) {
    }

    @Override
    public final void begin(BusinessFlow flow) {

    }

    /**
     * 已成功结束时直接回调，否则发起 submit 请求.
     *
     * @param flow     bridge 数据的Chain flow 数据实例
     * @param callback session 的回调处理
     */
    @Override
    public final void request(BusinessFlow flow, Listener callback) {
        // Unlike the start step, flow and its biometricsParams must be non-null here, as they are
        // used without checks.
        biometricsParams = flow.biometricsParams;
        trackEvent();
        // On this path no request is made. A submitParams kept from an earlier request is reused,
        // and the flow's value is taken only when none exists.
        if (biometricsParams.isCalledFinishSuccessfully()) {
            if (submitParams == null) {
                submitParams = flow.submitParams;
            }
            callback.onSuccess(submitParams, !biometricsParams.isNeedBioResultPage);
        } else {
            // Here the flow's parameters always replace any earlier ones before the request is
            // built.
            submitParams = flow.submitParams;

            RpcRequest rpcRequest = submitParams.getRpcRequest();

            HttpRequestHandler httpClient = HttpManager.Holder.getInstance()
                    .getHttpClient();

            // With no HTTP client, nothing is sent and the listener is never called.
            if (httpClient != null) {
                httpClient.delete(rpcRequest, new SubmitBucketWorker(this, submitParams, callback));
            }
        }
    }

    @Override
    public final void complete(BusinessFlow flow, BucketParams params) {

    }

    @Override
    public final String getParams() {
        // Before request has run, this returns the four-character text null rather than a null
        // reference.
        if (biometricsParams == null) {
            return "null";
        }
        return JsonUtils.toJson(biometricsParams.getErrorCode());
    }

    @Override
    public final void notifyDone() {

    }

    @Override
    public final BusinessType getBusinessType() {
        return BusinessType.SUBMIT;
    }
}
