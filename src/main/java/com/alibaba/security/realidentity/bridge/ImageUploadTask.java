/*
 * Runs one image upload as an AsyncTask and joins it with sibling tasks through shared counters.
 * In the background, uploadImage fetches the bytes from getImageData with a 1-second limit and
 * writes them to the images folder. It then uploads the file with the first UploadToken's bucket
 * settings and waits up to 15 seconds for the uploader's callback. Back on the main thread,
 * onUploadDone records the outcome in this task's slot of results. When the shared pendingCount
 * reaches zero, it tells listener whether every slot succeeded. Subclasses supply the remote file
 * name and may override the data source and the skip rule.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.security.realidentity.business.start.UploadToken;
import com.alibaba.security.realidentity.upload.UploadFileConfigParams;
import com.alibaba.security.realidentity.upload.UploadFileModel;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

import app.common.util.FileUtils;

/**
 * 上传图片的异步任务
 */
public abstract class ImageUploadTask
        extends AsyncTask {

    private static final String TAG = UploadTask.class.getSimpleName();

    protected OssUploadBase uploader;

    public String sessionId;

    protected String fileName;

    protected String remoteDir;

    /**
     * Shared outcome slots, one per task, indexed by index: 1 after a successful upload, 0
     * otherwise. The task that finishes last reads the first uploadCount slots.
     */
    AtomicIntegerArray results;

    int index;

    int uploadCount;

    /**
     * Shared countdown of unfinished tasks. It must start at the number of tasks so that the last
     * decrement lands on zero.
     */
    AtomicInteger pendingCount;

    UploadListener listener;

    private byte[] imageData;

    private ExecutorService executor;

    protected String remoteUrl;

    public ImageUploadTask(Context context, String sessionId, String fileName,
            String remoteDir,
            byte[] imageData) {
        super();
        this.imageData = imageData;
        initialize(context, sessionId, fileName, remoteDir);
    }

    public ImageUploadTask(Context context, String sessionId, String fileName,
            String remoteDir) {
        super();
        initialize(context, sessionId, fileName, remoteDir);
    }

    private void initialize(Context context, String sessionId, String fileName,
            String remoteDir) {
        this.sessionId = sessionId;
        // For example "a/b" becomes "a/b/"; null stays null.
        if (remoteDir != null && !remoteDir.endsWith("/")) {
            remoteDir = remoteDir + "/";
        }
        this.remoteDir = remoteDir;
        this.fileName = fileName;

        ServiceFactory.Initializer.initialize();
        this.uploader = ServiceFactory.create(context);
        executor = Executors.newSingleThreadExecutor();
    }

    protected abstract String getRemoteFileName();

    public final String getRemoteUrl() {
        return remoteUrl;
    }

    /**
     * Returns the remote URL on success and null on failure. It returns "" when there is no data
     * and shouldSkipUpload holds; onUploadDone counts "" as success
     * because it is non-null.
     */
    protected String uploadImage(final UploadToken... token) {
        String folder = FileUtils.getRealIdentityPath(
                RPVerifyManager.Holder.getInstance().context) + "/images";
        final String path = folder + File.separator + fileName;
        byte[] data = null;

        FutureTask<byte[]> futureTask = null;
        try {
            futureTask = new FutureTask<>(new Callable<byte[]>() {
                @Override
                public byte[] call() throws Exception {
                    return getImageData();
                }
            });
            executor.execute(futureTask);
            // Any failure, including the 1-second timeout, leaves data null and cancels the fetch
            // with interruption.
            data = futureTask.get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (futureTask != null) {
                futureTask.cancel(true);
            }
        }
        // The executor is shut down after this one fetch. A second uploadImage call on the same
        // task is therefore rejected, caught above, and behaves as if there were no data.
        executor.shutdown();

        if (data == null) {
            remoteUrl = shouldSkipUpload() ? "" : null;
            return remoteUrl;
        }

        if (!FileUtils.saveBytes(folder, data, fileName)) {
            remoteUrl = null;
            return remoteUrl;
        }

        final UploadFileModel fileModel = new UploadFileModel();
        fileModel.setFileType("jpeg");
        fileModel.setLocalFilePath(path);
        fileModel.setRemoteFileName(getRemoteFileName());

        // Only the first token is used, and at least one must be passed or this line throws.
        UploadToken uploadToken = token[0];

        final UploadFileConfigParams configParams = new UploadFileConfigParams();
        configParams.setContentType("image/jpeg");
        configParams.setBucket(uploadToken.bucket);
        configParams.setEndPoint(uploadToken.endPoint);
        configParams.setExpired(uploadToken.expired);
        configParams.setKey(uploadToken.key);
        configParams.setPath(uploadToken.path);
        configParams.setSecret(uploadToken.secret);
        configParams.setToken(uploadToken.token);

        final CountDownLatch latch = new CountDownLatch(1);
        // Both callbacks delete the temporary file and release the latch. Only onSuccess sets
        // remoteUrl, so an error leaves it null.
        Object handle = uploader.upload(configParams,
                fileModel, new FileUploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        remoteUrl = url;
                        FileUtils.deleteFile(path);
                        latch.countDown();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        FileUtils.deleteFile(path);
                        latch.countDown();
                    }

                    @Override
                    public void onProgress(long uploaded, long total) {

                    }
                });

        try {
            // If 15 seconds pass first, the method returns whatever remoteUrl holds at that
            // moment, which is null unless onSuccess already ran.
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            uploader.onUploadResult(handle);
        }
        return remoteUrl;
    }

    protected void onUploadDone(String remoteUrl) {
        super.onPostExecute(remoteUrl);
        // The field set during uploadImage decides success, not the parameter.
        if (this.remoteUrl == null) {
            results.addAndGet(index, 0);
        } else {
            results.addAndGet(index, 1);
        }
        // Example: three tasks with pendingCount 3 and uploadCount 3. The third to finish drops
        // the count to 0, and results 1, 0, 1 lead to onFailure.
        if (pendingCount.decrementAndGet() == 0 && listener != null) {
            boolean success = true;
            for (int i = 0; i < uploadCount; i++) {
                int result = results.get(i);
                if (result == 0) {
                    success = false;
                    break;
                }
            }
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    protected byte[] getImageData() {
        return imageData;
    }

    protected boolean shouldSkipUpload() {
        return false;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return uploadImage((UploadToken[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onUploadDone((String) o);
    }

    public interface UploadListener {

        void onSuccess();

        void onFailure();
    }
}
