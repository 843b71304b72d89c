package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.bucket.HttpBucketParams;
import com.alibaba.security.realidentity.business.start.StartHttpParams;

/**
 * start 的调用的http的回调处理类.
 * 类似一个dispatcher 功能，基于向callback 传递数据的机制.
 */
final class StartBucketWorker
        extends HttpBucketCallback {
    /**
     * start 处理类.
     */
    final StartBusiness outer;
    /**
     * 对应 step 的回调处理.
     */
    final BusinessStep.Listener callback;

    /**
     * 构造方法，赋值http的请求回调的实例，outer.
     *
     * @param outer start的实例
     * @param params 请求回调参数
     * @param callback 回调函数
     */
    StartBucketWorker(StartBusiness outer,
            HttpBucketParams params, BusinessStep.Listener callback) {
        super(params);
        this.outer = outer;
        this.callback = callback;
    }

    /**
     * 请求成功的回调函数.
     * 将返回结果保存到startParams
     *
     * @param params 任务信息
     */
    @Override
    public final void onSuccess(HttpBucketParams params) {
        // Replaces the step's params with the response object, so getParams and later error
        // reports see the returned data. The cast requires the HTTP layer to hand back a
        // StartHttpParams.
        outer.startParams = (StartHttpParams) params;
        if (null != this.callback) {
            this.callback.onSuccess(outer.startParams, true);
        }
    }

    /**
     * 异常的回调函数.
     *
     * @param exception 错误信息
     */
    @Override
    public final void onBucketError(Exception exception) {
        // Reports the params held by the step, since an exception carries no response object. The
        // tag names the source.
        if (null != this.callback) {
            this.callback.onError(outer.startParams, exception, "StartBusinessWorker", true);
        }
    }

    /**
     * 请求失败的回调.
     *
     * @param httpBucketParams 任务参数
     */
    @Override
    public final void onFailure(HttpBucketParams httpBucketParams) {
        // Same cast and replacement as in onSuccess.
        outer.startParams = (StartHttpParams) httpBucketParams;
        if (null != this.callback) {
            this.callback.onCancel(outer.startParams, true);
        }
    }
}
