/*
 * Backs StatisticManager's logging features. It writes entries to local files through LogFile,
 * posts them to the cloud log service, sends statistic maps to the app server, and prunes or zips
 * log files, running file and network work on the io scheduler. Cloud uploads need a short-lived
 * token, which is fetched from the server through Api when none is cached. The token is cached in
 * mAliyunLogToken and dropped when an upload with it fails. The public IP is resolved once,
 * asynchronously, at construction and stored in sourceIP by IPHandler; until it arrives, uploads
 * are tagged "no ip".
 */
package com.minevo.xchat_android_core.statistic;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.utils.IPService;
import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.statistic.protocol.LogProtocol;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.DeviceIdUtils;
import com.minevo.xchat_android_library.utils.DeviceInfoUtils;
import com.minevo.xchat_android_library.utils.VersionUtil;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

class LogModel {

    private static final String SERVICE_ERROR = "服务器异常";
    private final String endpoint = "https://cn-qingdao.log.aliyuncs.com";
    private final String project = "example-log-project";// 阿里云日志服务上创建的 Project
    private final String logStore = "example-log-project";  // 日志库
    /**
     * Written by IPHandler on the handler's thread once the lookup finishes; it stays null, and
     * uploads use "no ip", until then.
     */
    private String sourceIP;
    /**
     * Reused by later sendAliyunLog calls so that no token is fetched per log; cleared on upload
     * failure so the next call fetches a fresh one.
     */
    private AliyunLogToken mAliyunLogToken;

    /**
     * Starts the IP lookup right away; the handler holds this model only weakly, so the lookup
     * does not keep it alive.
     */
    LogModel() {
        IPHandler handler = new IPHandler(this);
        IPService.getInstance().asyncGetIp("https://api.ipify.org?format=text", handler);
    }

    /**
     * Builds a new client from the given token on each call, reshapes the entry and posts it
     * without blocking. The entry must carry a KEY_TOPIC value, because that value is read with
     * toString() to become the group topic.
     */
    private void asyncUploadAliyunLog(AliyunLogToken token, LogWrapper logLog) {
        mAliyunLogToken = token;
        String accessKeyId = token.getAccessKeyId();
        String accessKeySecret = token.getAccessKeySecret();
        String securityToken = token.getSecurityToken();

        StsTokenCredentialProvider credentialsProvider = new StsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // connction time out default 15s
        conf.setSocketTimeout(15 * 1000); // socket time out default 15s
        conf.setMaxConcurrentRequest(5); // 最大允许请求并发数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次

        final LOGClient logClient = new LOGClient(endpoint, credentialsProvider, conf);

        LogGroup logGroup = new LogGroup(logLog.GetContent().get(LogProtocol.CommonKey.KEY_TOPIC.getName()).toString()
            , TextUtils.isEmpty(sourceIP) ? "no ip" : sourceIP);
        // Removed after being copied into the group, so the topic is sent only as the group topic
        // and not also as a field.
        logLog.GetContent().remove(LogProtocol.CommonKey.KEY_TOPIC.getName());

        // Every uploaded entry is stamped with the same common fields: app version, OS, OS
        // version, device id, phone model and IP.
        logLog.PutContent(LogProtocol.CommonKey.KEY_APP_VERSION.getName(), VersionUtil.getVersionName(BasicConfig.INSTANCE.getAppContext()));
        logLog.PutContent(LogProtocol.CommonKey.KEY_OS.getName(), "android");
        logLog.PutContent(LogProtocol.CommonKey.KEY_OS_VERSION.getName(), Build.VERSION.RELEASE);
        logLog.PutContent(LogProtocol.CommonKey.KEY_DEVICE_ID.getName(), DeviceIdUtils.getDeviceId(BasicConfig.INSTANCE.getAppContext()));
        logLog.PutContent(LogProtocol.CommonKey.KEY_PHONE_MODEL.getName(), DeviceInfoUtils.getModel());
        logLog.PutContent(LogProtocol.CommonKey.KEY_IP.getName(), !TextUtils.isEmpty(sourceIP) ? sourceIP : "no ip");

        logGroup.PutLog(logLog);   // 加入日志到日志组

        try {
            logClient.asyncPostLog(new com.aliyun.sls.android.sdk.request.PostLogRequest(project, logStore, logGroup), new com.aliyun.sls.android.sdk.core.callback.CompletedCallback<com.aliyun.sls.android.sdk.request.PostLogRequest, com.aliyun.sls.android.sdk.result.PostLogResult>() {
                @Override
                public void onSuccess(com.aliyun.sls.android.sdk.request.PostLogRequest request, com.aliyun.sls.android.sdk.result.PostLogResult result) {
                    if (result.getStatusCode() == 200) {
                        Logger.i("发送阿里云日志成功:" + result);
                    }
                }

                @Override
                public void onFailure(com.aliyun.sls.android.sdk.request.PostLogRequest request, LogException exception) {
                    Logger.i("发送阿里云日志失败:" + exception);
                    // Clears the cache only if it still holds this token, so a newer token cached
                    // by a later call is not thrown away.
                    if (mAliyunLogToken == token) {
                        mAliyunLogToken = null;
                    }
                    exception.printStackTrace();
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    private Single<Boolean> uploadAliyunLog(AliyunLogToken token, LogWrapper logLog, String ip) {
        return Single.create(emitter -> {
            String accessKeyId = token.getAccessKeyId();
            String accessKeySecret = token.getAccessKeySecret();
            String securityToken = token.getSecurityToken();

            StsTokenCredentialProvider credentialsProvider = new StsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // connction time out default 15s
            conf.setSocketTimeout(15 * 1000); // socket time out default 15s
            conf.setMaxConcurrentRequest(5); // 最大允许请求并发数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次

            com.aliyun.sls.android.sdk.SLSLog.enableLog();

            final LOGClient logClient = new LOGClient(endpoint, accessKeyId, accessKeySecret, project);

            LogGroup logGroup = new LogGroup("enban_log", TextUtils.isEmpty(ip) ? "no ip" : ip);
            logGroup.PutLog(logLog);   // 加入日志到日志组

            try {
                logClient.PostLog(logGroup, project);
                emitter.onSuccess(true);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Wraps one LogFile.deleteLogFiles pass, which removes at most one extra file, and emits
     * whether a file was deleted.
     */
    Single<Boolean> deleteLogFiles() {
        return Single.<Boolean>create(emitter -> emitter.onSuccess(LogFile.deleteLogFiles()))
            .subscribeOn(Schedulers.io());
    }

    /**
     * Null entries and entries with no content are skipped; the rest are serialised to JSON with
     * fastjson and written by the String overload.
     */
    void logToLocalFile(LogWrapper logwrapper) {
        if (logwrapper != null && logwrapper.GetContent().size() >= 1) {
            String info = JSON.toJSONString(logwrapper);
            logToLocalFile(info);
        }
    }

    /**
     * Uses the cached token at once when present. Otherwise it fetches one, and if the server
     * returns null data the filter ends the chain, so this entry is not uploaded.
     */
    void sendAliyunLog(final LogWrapper logLog) {
        if (mAliyunLogToken != null) {
            asyncUploadAliyunLog(mAliyunLogToken, logLog);
        } else {
            RxNet.create(Api.class)
                .getAliyunToken()
                .subscribeOn(Schedulers.io())
                .map(ServiceResult::getData)
                .filter(token -> token != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> asyncUploadAliyunLog(token, logLog));
        }
    }

    /**
     * Fails at once for null or empty params without a network call. A missing or unsuccessful
     * ServiceResult becomes an error carrying the server message or SERVICE_ERROR, and success
     * emits the data or a fixed success string when the data is null.
     */
    Single<Object> sendStatisticToService(Map<String, String> params) {

        if (params == null || params.size() == 0) {
            return Single.error(new Throwable("params == null"));
        }

        return AvRoomModel.get().getmRoomService().sendStatisticToService(params)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .flatMap(listServiceResult -> {
                if (listServiceResult == null || !listServiceResult.isSuccess()) {
                    return Single.error(new Throwable(listServiceResult == null ? SERVICE_ERROR : listServiceResult.getMessage()));
                }
                return Single.create(emitter ->
                    emitter.onSuccess(listServiceResult.getData() == null ? "成功" : listServiceResult.getData()));
            });
    }

    void sortLogFileByLastModified() {
        Single.create(emitter -> LogFile.sortLogFileByLastModified())
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    /**
     * Runs the prune-then-zip work on the io scheduler and emits the archive path.
     */
    Single<String> zipLogFiles() {
        return Single.<String>create(emitter -> emitter.onSuccess(LogFile.zipLogFiles()))
            .subscribeOn(Schedulers.io());
    }

    /**
     * Fire-and-forget write on the io scheduler: an IOException is only printed, and the Single
     * never emits, so callers get no result.
     */
    void logToLocalFile(String info) {
        Single.create(emitter -> {
            try {
                LogFile.writeLog(info);
                Logger.d("写入日志成功:" + info);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Retrofit endpoint that returns the cloud log credentials wrapped in ServiceResult.
     */
    interface Api {
        @retrofit2.http.GET("aliyun/log/gettoken")
        Single<ServiceResult<AliyunLogToken>> getAliyunToken();
    }

    /**
     * A static class with a WeakReference, so the pending IP lookup does not pin LogModel; if the
     * model has been collected, the result is dropped.
     */
    private static class IPHandler extends Handler {
        private WeakReference<LogModel> mWeakReference;

        private IPHandler(LogModel model) {
            mWeakReference = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // message carrying the resolved public IP
            if (msg.what == 1530101) {
                LogModel model = mWeakReference.get();
                if (model != null) {
                    model.sourceIP = (String) msg.obj;
                }
            }
        }
    }
}
