/*
 * Declares the tracking and logging contract and hands out one shared instance, whose
 * cachedInstance is filled from the config provider on first access. Each instance starts its own
 * background handler thread when it is built, so subclasses can post work onto handler.
 */
package com.alibaba.security.realidentity.bridge;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点日志和上报
 *
 */
public abstract class EasyTrackLogger {
    protected HandlerThread handlerThread;
    protected Handler handler;

    static final class InstanceHolder {
        private static final EasyTrackLogger INSTANCE = new EasyTrackEventTracker();
    }

    /**
     * 静态内部类单例
     *
     * @return EasyTrackLogger
     */
    public static EasyTrackLogger getInstance() {
        // The returned singleton is always the EasyTrackEventTracker made by the holder. The
        // provider's logger is fetched only while cachedInstance is null, and once it is stored,
        // later calls skip the lookup.
        if (InstanceHolder.INSTANCE.cachedInstance == null) {
            EasyTrackLogger trackLogger =
                    DelegatingConfigProvider.SingletonHolder.getInstance().getTrackLogger();
            InstanceHolder.INSTANCE.cachedInstance = trackLogger;
        }
        return InstanceHolder.INSTANCE;
    }

    protected EasyTrackLogger cachedInstance;

    public EasyTrackLogger() {
        // 初始化，创建handler线程
        handlerThread = new HandlerThread("rp_easytrack_thread");
        handlerThread.start();
        // The handler is built from the thread's looper after start, so anything posted to it runs
        // on that thread.
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * 上报和日志打印
     *
     * @param busiType 类型
     * @param code     埋点code
     */
    public abstract void logWithParams(String busiType, String code, Object arg1, Object arg2,
                                       Object arg3, HashMap<String, String> extParams);

    /**
     * 上报和日志打印
     *
     * @param busiType  类型
     * @param code      埋点code
     * @param extParams 上报扩展参数
     */
    public abstract void logSimple(String busiType, String code, HashMap<String, String> extParams);

    public abstract void logEvent(int logType, String eventResult, String controlName,
                                  Map<String, Object> extParams);

    public abstract void reportExtras(Map<String, Object> map);
}
