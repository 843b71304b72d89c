/*
 * Uploads a recorded video file and blocks until it finishes. uploadVideo builds a destination
 * folder from the date, the verify token and the outcome, then starts FileUploader with a
 * listener. It waits until the listener fires or 15 seconds pass. The listener deletes the local
 * file either way. For source tag "10" it also writes the remote URL and a salted hash of the
 * video into the biometrics result.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.biometrics.service.model.result.ALBiometricsResult;
import com.alibaba.security.realidentity.business.start.UploadToken;
import com.alibaba.security.realidentity.upload.UploadFileModel;

import app.common.util.FileUtils;
import app.common.core.base.util.HashUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class VideoUploadTask extends UploadTask {
    private final String filePath;

    private final String sourceTag;

    /**
     * 活体检测是否成功
     */
    private final boolean isSuccess;

    private final ALBiometricsResult result;

    public VideoUploadTask(Context context, String filePath, String sourceTag, ALBiometricsResult result) {
        // Every base field is passed as null; the file path and tag are held here instead.
        super(context, null, null, null, null);
        this.filePath = filePath;
        this.sourceTag = sourceTag;
        this.isSuccess = true;
        this.result = result;
    }

    @Override
    protected final String uploadVideo(UploadToken... uploadTokens) {
        // A null or empty path returns null without uploading.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        UploadFileModel model = new UploadFileModel();
        String destDir = "biometric/video/";
        destDir += new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        // The folder has the form biometric/video/<yyyyMMdd>/<verifyToken>/success, since the
        // constructor sets isSuccess to true.
        destDir += "/" + RPVerifyManager.getInstance().verifyToken;

        if (this.isSuccess) {
            destDir += "/success";
        } else {
            destDir += "/failure";
        }
        model.setDestDir(destDir);

        String fileType = "h264";

        model.setFileType(fileType);
        model.setLocalFilePath(filePath);

        File videoFile = new File(filePath);
        // Only the local file's base name is used for the remote file.
        model.setRemoteFileName(videoFile.getName());

        final CountDownLatch latch = new CountDownLatch(1);
        final Object leakObject = FileUploader.upload(null, model,
                new UploadListener() {
                    @Override
                    public final void onSuccess(String ossUrl) {
                        remoteUrl = ossUrl;
                        if ("10".equals(sourceTag)) {
                            result.setDazzleVideoOssUrl(ossUrl);
                            String videoHash = HashUtils.hashFile(new File(filePath));
                            // The token, the file hash and a fixed suffix are joined and hashed
                            // again. The file is hashed before it is deleted below.
                            String videoInputCode = RPVerifyManager.getInstance().verifyToken + videoHash
                                    + "VIDEO_HASH_SALT_PLACEHOLDER";
                            final String videoResultCode = HashUtils.hashString(videoInputCode);
                            result.setVideoHash(videoResultCode);
                        }
                        FileUtils.deleteFile(filePath);
                        // Counting down releases the thread waiting in uploadVideo.
                        latch.countDown();
                    }

                    @Override
                    public final void onError(String error) {
                        FileUtils.deleteFile(filePath);
                        latch.countDown();
                    }

                    @Override
                    public final void onProgress(long current, long max) {

                    }
                });
        try {
            // 最长等待15秒
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            FileUploader.cancel(leakObject);
        }
        return remoteUrl;
    }

    @Override
    protected final void onUploadDone(String result) {
        super.onUploadDone(result);
    }
}
