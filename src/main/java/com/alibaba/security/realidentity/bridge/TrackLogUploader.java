/*
 * Receives batches of track logs and posts them to the log endpoint through HttpClient, together
 * with cached client details and the current verify token. onLogsReady builds the ClientInfo once
 * on first use. It then uploads on the calling thread, or on a private single-thread executor when
 * called on the main thread.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.os.Looper;

import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.common.track.callback.TrackUploadCallback;
import com.alibaba.security.realidentity.bean.ClientInfo;
import com.alibaba.security.realidentity.http.HttpClient;
import com.alibaba.security.realidentity.track.RPTrackHttpModel;

import com.minevo.xchat_android_library.utils.json.JsonUtils;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 日志打点上传
 */
public final class TrackLogUploader implements TrackUploadCallback {

    private final Context context;
    /**
     * One worker and an unbounded queue, so batches arriving on the main thread are uploaded one
     * at a time in arrival order.
     */
    private final ThreadPoolExecutor executor;
    private ClientInfo clientInfo;

    public TrackLogUploader(Context context) {
        this.context = context;
        this.executor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    private void uploadLogs(List<TrackLog> logs) {
        RPTrackHttpModel data = new RPTrackHttpModel();
        data.setClientInfo(clientInfo);
        // The token is read at upload time, so a queued batch is sent with whatever token is
        // current when its turn comes.
        data.setVerifyToken(RPVerifyManager.InstanceHolder.getInstance().verifyToken);
        data.setWirelessLogs(logs);
        //进行网关接口调用通信
        HttpClient.getInstance().requestPost(context, "/cloud/auth/wireless/log",
             JsonUtils.toJson(data), null, false, true);

    }

    @Override
    public final void onLogsReady(final List<TrackLog> logs) {
        if (clientInfo == null) {
            // 上传日志的具体信息
            ClientInfo clientInfo = new ClientInfo();
            clientInfo.setClientType("APP");
            clientInfo.setAppInfo(InfoCollector.buildAppInfo());
            clientInfo.setDeviceInfo(InfoCollector.buildDeviceInfo());
            clientInfo.setNetWorkInfo(InfoCollector.buildNetWorkInfo());
            this.clientInfo = clientInfo;
        }
        // Network work is kept off the main thread, and calls from any other thread run the upload
        // directly within the call.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    uploadLogs(logs);
                }
            });
        } else {
            uploadLogs(logs);
        }
    }
}
