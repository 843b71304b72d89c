/*
 * Coordinates one identity-verification run as a process-wide singleton reached through
 * InstanceHolder. startVerify runs StartVerifyTask, beginVerify gates the run through session
 * checks and the verifying flag, openWebView launches RPWebViewActivity with the verification URL,
 * and the ResultCallback from createCallback relays events to the caller's VerifyListener on the
 * main thread. Shared state such as context, verifyToken, config, callback, session and the
 * verifying flag sits in fields of the single instance. Tracking logs are tagged with a token and
 * sent through RPTrack, and the failure/finish path tears down session, tracking, skin,
 * exception-handler and cache state.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.security.biometrics.jni.VersionKey;
import com.alibaba.security.biometrics.service.common.GetCacheDataManager;
import com.alibaba.security.biometrics.service.constants.GlobalErrorCode;
import com.alibaba.security.biometrics.service.sensor.SensorGetter;
import com.alibaba.security.biometrics.skin.RPSkinManager;
import com.alibaba.security.common.track.RPTrack;
import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.realidentity.RPConfig;
import com.alibaba.security.realidentity.RPEnv;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.VerifyListener;
import com.alibaba.security.realidentity.activity.RPWebViewActivity;
import com.alibaba.security.realidentity.http.HttpManagerFacade;
import rp.verify.log.Logger2;
import rp.verify.sdk.common.util.CacheUtil;
import com.minevo.xchat_android_library.utils.NetworkUtils;

import java.util.HashMap;

/**
 * 实名认证流程管理器，单例，通过 InstanceHolder 获取
 */
public final class RPVerifyManager implements TrackLogListener {

    /**
     * 当前Ui显示的上下文
     */
    public Context context = null;

    /**
     * 当前认证的Token
     */
    public String verifyToken = "";

    /**
     * 当前SDK的环境类型
     */
    public RPEnv env = RPEnv.ONLINE;

    /**
     * H5认证页面的URL
     */
    public String verifyUrl = "https://h5.example/app/msd/m-rp-h5/cloud.html";

    /**
     * 人脸识别过程中采用配置参数
     */
    public RPConfig config = null;

    /**
     * 认证结果的回调函数
     */
    public ResultCallback callback = null;

    /**
     * 标记SDK是否可用
     */
    public boolean enabled = true;

    /*===============================================================================================
     * 本次人脸识别过程中关联的内部数据
     *===============================================================================================*/
    public VerifyDataHolder dataHolder;

    /**
     * The session supplies the environment, access and status checks used before a run and the
     * umid and wua tokens read elsewhere in these files.
     */
    public VerifySession session;

    /**
     * 认证异常捕获
     */
    public final UncaughtHandler uncaughtHandler;
    /**
     * 当前人脸识别过程中是否在认证中
     */
    volatile boolean verifying = false;
    /**
     * 主线程Handler
     */
    final MainHandler mainHandler;
    /**
     * 人脸识别过程中网络管理器
     */
    public final HttpManagerFacade httpClient;
    /**
     * 人脸识别过程中的换肤管理器
     */
    final RPSkinManager skinManager;
    /**
     * 传感器数据
     */
    public final SensorGetter sensorGetter;
    /**
     * 开始时间戳
     */
    public long startTime;

    /**
     * tokenId is what trackEnd passes to createStartEndLog, separately from the bizId used to tag
     * the log.
     */
    public String tokenId;

    /**
     * 认证启动入口
     *
     * @param context  上下文
     * @param listener 结果监听器
     */
    public static void startVerify(Context context, VerifyListener listener) {
        (new StartVerifyTask(context, listener)).execute(null);
    }

    /**
     * Runs a DynamicConfigTask over DynamicConfigTask.types, handing it the token, listener,
     * runnable and session.
     */
    public static void executeTask(Context context, String tokenId, VerifyListener callback, Runnable runnable, VerifySession session) {
        DynamicConfigTask dynamicConfigTask = new DynamicConfigTask(context, tokenId, callback, runnable, session);
        dynamicConfigTask.execute(DynamicConfigTask.types);
    }


    /**
     * 提交trackLog
     *
     * @param bizId    bizId
     * @param trackLog trackLog
     */
    private static void submitTrackLog(String bizId, TrackLog trackLog) {
        // Every log sent through here gets the token plus an SDK-version tag and an "Android" tag
        // before being passed to RPTrack.track.
        trackLog.setVerifyToken(bizId);
        trackLog.addTag9(VersionKey.RP_SDK_VERSION + "/3.3.0");
        trackLog.addTag10("Android");
        RPTrack.track(trackLog);
    }


    /**
     * 初始化换肤资源
     *
     * @return 是否初始化成功
     */
    public final boolean initSkin() {
        // The skin is loaded only when a biometrics config exists and skins either come from
        // assets or have a non-empty path; otherwise false is returned and skinManager is not
        // touched.
        if (getConfig().getBiometricsConfig() != null) {
            if (getConfig().getBiometricsConfig().isSkinInAssets()
                    || !TextUtils.isEmpty(getConfig().getBiometricsConfig().getSkinPath())) {
                skinManager.init(context, getConfig().getBiometricsConfig().getSkinPath(),
                        getConfig().getBiometricsConfig().isSkinInAssets());
                return true;
            }
        }
        return false;
    }


    /**
     * 人脸识别结束的埋点统计
     *
     * @param result  识别的结果
     * @param code    错误码
     * @param message 描述
     * @param bizId   认证的Token
     */
    public final void trackEnd(RPResult result, String code, String message, String bizId) {
        // The end log uses startTime recorded in openWebView, and RPTrack is flushed right after
        // so the end log is sent out rather than left queued.
        submitTrackLog(bizId, TrackLog.createStartEndLog(tokenId, message, startTime, String.valueOf(result.code), code));
        RPTrack.flush();
    }


    /**
     * 开启识别的埋点统计
     *
     * @param bizId               认证的Token
     * @param httpAvailable       认证过程是否可用
     * @param faceSdkVersionParam sdk版本号
     */
    public final void trackBegin(String bizId, boolean httpAvailable, String faceSdkVersionParam) {
        // The begin log records the face SDK version, the config's fromSource value and whether
        // HTTP is available.
        submitTrackLog(bizId, TrackLog.createStartBeginLog(faceSdkVersionParam, getConfig().getFromSource(), httpAvailable));
    }

    /**
     * 准检检测
     *
     * @return 检测的结果
     */
    public final boolean isEnvReady() {
        // Ready only when the enabled flag is set and NetworkUtils reports a network connection
        // for the current context.
        return enabled && NetworkUtils.isNetworkConnected(context);
    }

    /**
     * 准检检测，检查是否已经对核心功能进行授权
     *
     * @param token 当前的认证Token
     * @return 检测的结果
     */
    public final boolean checkPermission(String token) {
        return session.checkAccess(token);
    }

    /**
     * 检查当前使用人脸识别核心功能的状态
     *
     * @return 检测结果
     */
    public final Pair<Boolean, String> checkVerifyStatus() {
        // Besides reading the status, this prepares RPTrack and copies the session's umid token
        // into GetCacheDataManager.
        RPTrack.prepare(null);
        Pair<Boolean, String> pair = getVerifyStatus();
        GetCacheDataManager.getInstance().setUmidToken(session.getUmidToken());
        return pair;
    }

    private Pair<Boolean, String> getVerifyStatus() {
        if (session == null) {
            return null;
        }
        return session.getStatus();
    }


    /**
     * 判断是否可以开始，如果已经已经在验证中则不能再开始
     *
     * @param token 当前的认证Token
     * @return 认证
     */
    public final boolean beginVerify(String token) {
        // Three gates run in order: the session environment check, the verify status check, then
        // the verifying flag. The first two report callback.onFailure with "-10403" and the
        // message from the check. A run already in progress is reported through onSuccess with
        // "-10404", which skips the teardown in finish and does not clear verifying, so the
        // running verification is left intact. Only when all pass is verifying set true.
        Pair pair = session.checkEnvReady();
        boolean checklevel0Result = (boolean) pair.first;
        if (!checklevel0Result) {
            callback.onFailure(RPResult.AUDIT_NOT, "-10403", (String) pair.second, token);
            return false;
        }
        Pair<Boolean, String> pair2 = checkVerifyStatus();
        if (!pair2.first) {
            callback.onFailure(RPResult.AUDIT_NOT, "-10403", pair2.second, token);
            return false;
        }
        if (verifying) {
            callback.onSuccess(RPResult.AUDIT_NOT, "-10404", "重复认证，上一次认证还未结束", token);
            return false;
        }
        verifying = true;
        return true;
    }

    /**
     * 添加Url的请求参数
     *
     * @param originalUrl URL
     * @param paramName   参数名称
     * @param paramValue  参数值
     * @return URL
     */
    public static String appendQueryParam(String originalUrl, String paramName,
                                          String paramValue) {
        StringBuilder sb = new StringBuilder(originalUrl);
        // "&" is used if the URL already contains "?" anywhere, else "?"; e.g. "a?x=1" with ("t",
        // "2") gives "a?x=1&t=2". The value is appended as given, without encoding.
        if (originalUrl.lastIndexOf("?") >= 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        String encodedParamValue = paramValue;
        sb.append(paramName).append("=")
                .append(encodedParamValue);
        String newUrl = sb.toString();
        Logger2.debug("RPVerifyManager", "originalUrl:" + originalUrl + "\n" + "newUrl:" + newUrl);
        return newUrl;
    }

    /**
     * 开启Webview进行认证
     *
     * @param context 当前的上下文
     * @param url     认证页面地址
     */
    final void openWebView(Context context, String url) {
        // startTime is set here so trackEnd can report it with the end log.
        startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        if (Logger2.isEnabled()) {
            Logger2.debug("RPVerifyManager", "processStartVerifyWithUrl: " + url);
        }
        intent.putExtra("url", url);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, e.g. an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, RPWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 接收埋点日志事件
     */
    @Override
    public final void onTrackLog(TrackLog trackLog) {
        reportTrack(trackLog);
    }

    /**
     * Tags with the current verifyToken field, whereas trackEnd tags with the bizId it is given.
     */
    public final void reportTrack(TrackLog trackLog) {
        submitTrackLog(verifyToken, trackLog);
    }

    /**
     * 创建回调函数
     *
     * @return 结果回调函数
     */
    public final ResultCallback createCallback(final VerifyListener listener) {
        return new ResultCallback() {
            @Override
            public final void onStart() {
                // Listener callbacks are posted through mainHandler so they always run on the main
                // thread, whichever thread reports the event.
                super.onStart();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }

            @Override
            public final void onFinish(RPResult result, String code, String message) {
                // onFinish takes the full teardown path and uses the current verifyToken as the
                // bizId.
                finish(result, code, message, verifyToken);
            }

            private void finish(final RPResult result, String codeValue, String message, String bizId) {
                // Teardown order: map the code, send the end log, end the session, release RPTrack
                // and skins, restore the default uncaught exception handler held in
                // uncaughtHandler.handler, clear CacheUtil. Then on the main thread verifying is
                // cleared, the listener is told, and the singleton's callback is dropped, so a
                // later run needs a new callback.
                final String code = RPVerifyManager.toResultCode(result, codeValue);
                trackEnd(result, codeValue, message, bizId);
                session.end();
                RPTrack.release();
                skinManager.release();
                Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler.handler);
                CacheUtil.clear();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        verifying = false;
                        listener.onFinish(result, code, message);
                        InstanceHolder.getInstance().callback = null;
                    }
                });
            }

            @Override
            public final void onSuccess(final RPResult result, String code, String message, String bizId) {
                // Success only tracks the end and notifies the listener with the mapped code; it
                // leaves the session, the verifying flag and the stored callback as they are.
                final String resultCode = RPVerifyManager.toResultCode(result, code);
                // 认证结束
                trackEnd(result, code, message, bizId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(result, resultCode, message);
                    }
                });
            }

            @Override
            public final void onFailure(RPResult result, String code, String message, String bizId) {
                // Failures go through the same full teardown as onFinish, with the caller's bizId.
                finish(result, code, message, bizId);
            }

            @Override
            public final void onBiometricsStart() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBiometricsStart();
                    }
                });
            }

            @Override
            public final void onBiometricsFinish(final int faceResultCode) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing verifying here lets a later beginVerify pass the in-progress
                        // check once biometrics has finished; tracking is flushed afterwards.
                        verifying = false;
                        listener.onBiometricsFinish(faceResultCode);
                        RPTrack.flush();
                    }
                });
            }
        };
    }

    /**
     * 生成结果代码
     *
     * @param result        结果代码
     * @param appErrorCode2 原始代码
     * @return 实际外部反馈生成结果
     */
    static String toResultCode(RPResult result, String appErrorCode2) {
        // AUDIT_PASS always gives "1". Otherwise the raw code is parsed with Integer.decode (so
        // "-10403" or "0x10" both parse) and mapped by GlobalErrorCode. A null or unparsable code,
        // or an exception from the mapping, keeps "-10000".
        String code = "-10000";
        if (result == RPResult.AUDIT_PASS) {
            code = "1";
        } else {
            try {
                code = GlobalErrorCode.mappingResultCode(Integer.decode(appErrorCode2));
            } catch (Exception e) {
            }
        }
        return code;
    }

    /**
     * Runs once, when InstanceHolder is first initialised, and creates the session, handlers and
     * HTTP facade shared by the whole run.
     */
    private RPVerifyManager() {
        this.dataHolder = new VerifyDataHolder();
        this.session = new VerifySession(this);
        this.uncaughtHandler = new UncaughtHandler();
        this.mainHandler = new MainHandler(this);
        this.httpClient = new HttpManagerFacade();
        this.skinManager = RPSkinManager.getInstance();
        this.sensorGetter = SensorGetter.getDefault();
    }

    /**
     * The JVM initialises INSTANCE once, when InstanceHolder is first used, so every caller gets
     * the same manager without explicit locking.
     */
    public static final class InstanceHolder {
        private static final RPVerifyManager INSTANCE = new RPVerifyManager();

        public static RPVerifyManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * Bound to the main looper, so every Runnable posted by the callbacks runs on the UI thread.
     */
    static final class MainHandler extends Handler {
        private final RPVerifyManager owner;

        public MainHandler(RPVerifyManager owner) {
            super(Looper.getMainLooper());
            this.owner = owner;
        }

        @Override
        public final void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    }

    /**
     * 获取识别的配置
     *
     * @return 配置内容
     */
    public final RPConfig getConfig() {
        // When no config has been given, a default one built by RPConfig.Builder is created on
        // first use and kept.
        if (null == config) {
            config = new RPConfig.Builder().build();
        }
        return config;
    }

    /**
     * Takes the text after the first "?" (the whole string when there is none, since -1 + 1 = 0),
     * splits it on "&" and "=", and keeps only pairs with exactly one "=". E.g. "x?a=1&token=abc"
     * gives "abc". Returns null when there is no "token" key, and "" for an empty URL or on
     * exception. Values are not URL-decoded.
     */
    public static String parseToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            HashMap<String, String> parems = new HashMap<String, String>();
            String queryString = url.substring(url.indexOf("?") + 1);
            String[] kvs = queryString.split("&");
            if (kvs != null && kvs.length > 0) {
                for (String s : kvs) {
                    String[] strs = s.split("=");
                    if (strs.length == 2) {
                        parems.put(strs[0], strs[1]);
                    }
                }
            }
            return parems.get("token");
        } catch (Exception e) {
            Logger2.logThrowable("RPVerifyManager", e);
        }
        return "";
    }
}
