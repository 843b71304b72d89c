/*
 * Process-wide singleton facade over StatisticModel and LogModel. It maps event enums to their
 * names, forwards page, event and activity-lifecycle calls to StatisticModel, and forwards log
 * writing, pruning, zipping and server statistics to LogModel. Some calls subscribe here and only
 * log the result. Creating the instance also starts LogModel's public-IP lookup.
 */
package com.minevo.xchat_android_core.statistic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_core.file.FileModel;
import com.minevo.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.Map;

/**
 * 日志管理类
 */
@Keep
public class StatisticManager {

    private static final String TAG = "erban_log";
    /**
     * Volatile, so the double-checked lock in Instance() never hands out a partly built manager.
     */
    private static volatile StatisticManager mInstance;
    private final StatisticModel mStatisticModel;
    private final LogModel mLogModel;

    private StatisticManager() {
        mStatisticModel = new StatisticModel();
        mLogModel = new LogModel();
    }

    public static StatisticManager Instance() {
        if (mInstance == null) {
            synchronized (StatisticManager.class) {
                if (mInstance == null) {
                    mInstance = new StatisticManager();
                }
            }
        }

        return mInstance;
    }

    public Single<Boolean> deleteLogFiles() {
        return mLogModel.deleteLogFiles();
    }

    public void logToLocalFile(String info) {
        mLogModel.logToLocalFile(info);
    }

    /**
     * Writes locally through LogModel, then calls this class's own sendAliyunLog, not LogModel's.
     */
    public void logToLocalFileAndSendAliyun(LogWrapper log) {
        mLogModel.logToLocalFile(log);
        sendAliyunLog(log);
    }

    /**
     * Uses the application context and null params, unlike the four-argument overload.
     */
    public void onEvent(StatisticsProtocol.Event event, String label) {
        mStatisticModel.onEvent(BasicConfig.INSTANCE.getAppContext(), event.getName(), label, null);
    }

    public void onEventEnd(Context mContext, StatisticsProtocol.Event event, String label, Map<String, String> params) {
        mStatisticModel.onEventEnd(mContext, event.getName(), label, params);
    }

    public void onEventStart(Context mContext, StatisticsProtocol.Event event, String label) {
        mStatisticModel.onEventStart(mContext, event.getName(), label);
    }

    public void onPageEnd(Context mContext, String pageName) {
        mStatisticModel.onPageEnd(mContext, pageName);
    }

    public void onPageStart(Context mContext, String pageName) {
        mStatisticModel.onPageStart(mContext, pageName);
    }

    public void onPause(Activity act) {
        mStatisticModel.onPause(act);
    }

    public void onResume(Activity act) {
        mStatisticModel.onResume(act);
    }

    /**
     * 发送日志到服务器
     */
    @SuppressLint("CheckResult")
    public void sendStatisticToService(Map<String, String> params) {
        // The result is handled only by logging: errors, including the empty-params error, are
        // printed, and success logs the params.
        mLogModel.sendStatisticToService(params)
            .subscribe((o, e) -> {
                if (e != null) {
                    Logger.e("向服务端发送日志失败....");
                    e.printStackTrace();
                } else {
                    Logger.i("向服务端发送日志成功:%s", params.toString());
                }
            });
    }

    public void sortLogFileByLastModified() {
        mLogModel.sortLogFileByLastModified();
    }

    @SuppressLint("CheckResult")
    public void uploadLog2QiNiu() {
        // Zips on the io scheduler and keeps only an existing, non-empty path. If the filter drops
        // it, toSingle signals an error, which reaches printStackTrace and skips the upload.
        mLogModel.zipLogFiles()
            .filter(path -> !TextUtils.isEmpty(path) && new File(path).exists())
            .toSingle()
            .flatMap(path -> FileModel.get().uploadFile(path))
            .subscribe(path -> {
                Logger.i("上传七牛日志成功回调：" + path);
                File file = new File(path);
                if (file.exists() && file.delete()) {
                    Logger.e("删除上传日志本地文件成功!");
                }
            }, Throwable::printStackTrace);
    }

    public void onEvent(Context mContext, StatisticsProtocol.Event event, String label, Map<String, String> params) {
        mStatisticModel.onEvent(mContext, event.getName(), label, params);
    }

    public void sendAliyunLog(LogWrapper logLog) {
    }
}
