/*
 * Turns the outcome of the upload-result HTTP call into step listener calls. The returned
 * parameters are stored on the owning UploadResultWorker first, so the worker sees them
 * afterwards.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.bucket.HttpBucketParams;
import com.alibaba.security.realidentity.business.upload.UploadResultParams;

final class UploadResultCallback extends HttpBucketCallback {

    final UploadResultWorker owner;
    
    final BusinessStep.Listener callback;

    UploadResultCallback(UploadResultWorker owner, HttpBucketParams bucketParams, BusinessStep.Listener callback) {
        super(bucketParams);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(HttpBucketParams httpParams) {
        this.owner.resultParams = (UploadResultParams) httpParams;
        if (callback != null) {
            callback.onSuccess(owner.resultParams, !owner.bioParams.isNeedBioResultPage);
        }
    }

    @Override
    public final void onFailure(HttpBucketParams httpParams) {
        // A failed response is stored like a successful one but is reported through onCancel.
        this.owner.resultParams = (UploadResultParams) httpParams;
        if (callback != null) {
            callback.onCancel(httpParams, !owner.bioParams.isNeedBioResultPage);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // No response reaches this overload, so resultParams keeps the value the worker set before
        // sending. The error is tagged with the worker's name.
        if (callback != null) {
            callback.onError(owner.resultParams, exception, "UploadResultWorker",
                    !owner.bioParams.isNeedBioResultPage);
        }
    }
}
