/*
 * Describes one OSS upload: target bucket, object name and upload URL, with optional headers,
 * metadata, payload bytes and progress callbacks set directly on public fields.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.oss.model.OSSRequest;

import java.util.Map;

public final class OssUploadRequest extends OSSRequest {
    public ProgressCallback<OssUploadRequest> callback;
    public ProgressCallback2 progressHandler;
    public Map<String, String> headers;
    public Map<String, String> metadata;
    public String bucketName;
    public String objectName;
    public UploadStatus uploadState;
    public String uploadUrl;
    public byte[] content;

    /**
     * Only bucket, object and URL are set here; callers fill the other fields after construction,
     * and uploadState starts null.
     */
    public OssUploadRequest(String bucketName, String objectName, String uploadUrl) {
        this(bucketName, objectName, uploadUrl, (byte) 0);
    }

    private OssUploadRequest(String bucketName, String objectName, String uploadUrl, byte marker) {
        this.bucketName = bucketName;
        this.objectName = objectName;
        this.uploadUrl = uploadUrl;
        this.uploadState = null;
    }
}
