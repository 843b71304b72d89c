/*
 * Business step that submits the upload result. request takes the flow's biometrics and
 * upload-result parameters and sends the prepared RPC request through the second HTTP client, with
 * an UploadResultCallback to handle the reply. The lifecycle hooks are empty. getParams reads
 * bioParams, so it depends on request having set that field first.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.realidentity.business.base.chain.BusinessType;
import com.alibaba.security.realidentity.business.biometrics.BiometricsBucketParams;
import com.alibaba.security.realidentity.business.bucket.BucketParams;
import com.alibaba.security.realidentity.business.upload.UploadResultParams;
import com.alibaba.security.realidentity.http.RetrofitRequestHandler;
import com.alibaba.security.realidentity.http.base.RpcRequest;

import com.minevo.xchat_android_library.utils.json.JsonUtils;

public final class UploadResultWorker extends BusinessStep {

    BiometricsBucketParams bioParams;

    UploadResultParams resultParams;

    @Override
    public final String getService() {
        return "identity";
    }

    @Override
    public final String getMethod() {
        return "uploadResultApiBegin";
    }

    @Override
    public final String getMethodName() {
        return "uploadResultApiEnd";
    }

    @Override
    public final BusinessType getBusinessType() {
        return BusinessType.UPLOADRESULT;
    }

    @Override
    public final String getParams() {
        return JsonUtils.toJson(bioParams.getStartHttpParams());
    }

    @Override
    public final void notifyDone() {
        // do nothing
    }

    @Override
    public final void prepare(BusinessFlow chain, BucketParams params) {
        // do nothing
    }

    @Override
    public final void begin(BusinessFlow chain) {
        // do nothing
    }

    @Override
    public final void complete(BusinessFlow chain, BucketParams params) {
        // do nothing
    }

    @Override
    public final void request(BusinessFlow chain, Listener resultCallBack) {
        this.bioParams = chain.biometricsParams;

        trackEvent();

        // This is the same short-circuit as the file upload step. A biometrics step that already
        // finished successfully means success is reported with no network call, reusing any
        // earlier resultParams.
        if (bioParams.isCalledFinishSuccessfully()) {
            if (resultParams == null) {
                resultParams = chain.uploadResultParams;
            }
            resultCallBack.onSuccess(resultParams, !bioParams.isNeedBioResultPage);
            return;
        }
        // On the request path the flow's parameters always replace any earlier value, and they
        // supply the RPC request to send.
        resultParams = chain.uploadResultParams;
        RpcRequest rpcRequest = resultParams.getRpcRequest();
        RetrofitRequestHandler httpClient2 = DelegatingConfigProvider.get().getHttpClient2();
        // When no client is available, nothing is sent and resultCallBack is never called.
        if (httpClient2 != null) {
            httpClient2.put(rpcRequest, new UploadResultCallback(this, resultParams, resultCallBack));
        }

    }

    public UploadResultWorker(Context context) {
        super(context);
    }
}
