/*
 * Receives the submit request's outcome for a SubmitBusiness and relays it to the step listener.
 * Success and failure first store the returned parameters in the outer step, while errors reuse
 * whatever it already holds. Every path passes the negation of isNeedBioResultPage as the last
 * argument. That relies on the outer step's biometricsParams having been set, which
 * SubmitBusiness.request does before building this worker.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.bucket.HttpBucketParams;
import com.alibaba.security.realidentity.business.submit.SubmitHttpParams;

/**
 * submit 的调用的http的回调处理类.
 * 类似一个dispatcher 功能，基于向callback 传递数据的机制.
 */
final class SubmitBucketWorker extends HttpBucketCallback {

    /**
     * submit 处理类.
     */
    final SubmitBusiness outer;

    /**
     * 对应 step 的回调处理.
     */
    final BusinessStep.Listener callback;

    /**
     * 构造方法，赋值http的请求回调的实例，outer.
     *
     * @param outer submit的实例
     * @param httpBucketParams 请求回调参数
     * @param callback 回调函数
     */
    SubmitBucketWorker(
            SubmitBusiness outer,
            HttpBucketParams httpBucketParams,
            BusinessStep.Listener callback) {
        super(httpBucketParams);
        this.outer = outer;
        this.callback = callback;
    }

    /**
     * 请求成功的回调函数.
     * 将返回得到的httpbucketparams 保存到业务数据中.
     *
     * @param paramBase 任务信息
     */
    @Override
    public final void onSuccess(HttpBucketParams paramBase) {
        SubmitHttpParams params = (SubmitHttpParams) paramBase;
        SubmitBusiness submitBusiness = this.outer;
        submitBusiness.submitParams = params;
        if (null != callback) {
            callback.onSuccess(params, !submitBusiness.biometricsParams.isNeedBioResultPage);
        }
    }

    /**
     * 异常的回调函数.
     *
     * @param e 错误信息
     */
    @Override
    public final void onBucketError(Exception e) {
        if (null != callback) {
            BusinessStep.Listener listener = callback;
            // An error brings no new parameters, so the listener gets the outer step's current
            // submitParams.
            SubmitHttpParams params = outer.submitParams;
            String tag = "SubmitBusinessWorker";
            SubmitBusiness outerStep = outer;
            listener.onError(params, e, tag, !outerStep.biometricsParams.isNeedBioResultPage);
        }
    }

    /**
     * 请求失败的回调.
     *
     * @param paramBase 任务参数
     */
    @Override
    public final void onFailure(HttpBucketParams paramBase) {
        SubmitBusiness submitBusiness = this.outer;
        SubmitHttpParams params = (SubmitHttpParams) paramBase;
        submitBusiness.submitParams = params;
        if (null != callback) {
            // onCancel gets the original reference, the same object just stored as submitParams.
            callback.onCancel(paramBase, !submitBusiness.biometricsParams.isNeedBioResultPage);
        }
    }
}
