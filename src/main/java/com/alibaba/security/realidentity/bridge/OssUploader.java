/*
 * Uploader contract: upload takes config, a file model and a listener and returns an untyped
 * result; onUploadResult takes a result object.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.upload.UploadFileConfigParams;
import com.alibaba.security.realidentity.upload.UploadFileModel;

public interface OssUploader {
    Object upload(UploadFileConfigParams params, UploadFileModel model, UploadListener uploadListener);

    void onUploadResult(Object result);
}
