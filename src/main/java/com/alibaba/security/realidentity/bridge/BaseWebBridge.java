/*
 * Base for web bridge calls. execute records the caller's context, params, callback and start
 * time, then passes the payload to the subclass's doExecute. trackResult and trackSuccess use that
 * stored state to build a webview TrackLog with elapsed milliseconds, and report it through
 * RPVerifyManager unless shouldTrack returns false. Messages given to sendMessage are handled on
 * the main looper by MainHandler. After normal dispatch, MainHandler calls onMessageDispatched so
 * subclasses can react on the UI thread.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.util.ExceptionUtils;
import com.alibaba.security.common.track.model.TrackLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseWebBridge {
    protected static ExecutorService executor;

    static {
        // Shared by all bridges. The queue is unbounded, so tasks wait behind the single core
        // thread instead of starting the second allowed thread, and they run one at a time.
        BaseWebBridge.executor = new ThreadPoolExecutor(1, 2, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    protected MainHandler handler;
    public Context context;
    private String params;
    private long startTime;
    public BridgeHandler callback;

    public BaseWebBridge() {
        super();
        // Each instance gets its own handler, so its messages come back to its own
        // onMessageDispatched.
        this.handler = new MainHandler(this);
    }

    protected static void reportSdkError(String errorCode, String errorMessage) {
        TrackLog log = TrackLog.createSdkExceptionLog(errorCode, errorMessage, "");
        RPVerifyManager.Holder.getInstance().reportTrack(log);
    }

    /**
     * Works like failWithMessage with a fixed UNKNOWN_ERROR text. The same response object is
     * passed to addListener and also returned.
     */
    protected static JsResponse failUnknown(BridgeHandler bridgeHandler) {
        JsResponse response = new JsResponse();
        response.put("errorMsg", "UNKNOWN_ERROR");
        bridgeHandler.addListener(response);
        return response;
    }

    public static JsResponse failWithMessage(BridgeHandler handler, String message) {
        JsResponse response = new JsResponse();
        response.put("errorMsg", message);
        handler.addListener(response);
        return response;
    }

    protected static void reportTrack(TrackLog log) {
        RPVerifyManager.Holder.getInstance().reportTrack(log);
    }

    public static void reportException(String metricName, Exception exception) {
        // The exception's full stack trace becomes the log message, with metricName in the
        // error-code position.
        TrackLog log = TrackLog.createSdkExceptionLog(metricName, ExceptionUtils.getStackTrace(exception), "");
        RPVerifyManager.Holder.getInstance().reportTrack(log);
    }

    public static void reportErrorMessage(String message) {
        // The message goes in the error-code position, and the message text stays empty.
        TrackLog log = TrackLog.createSdkExceptionLog(message, "", "");
        RPVerifyManager.Holder.getInstance().reportTrack(log);
    }

    protected final void sendMessage(Message message) {
        MainHandler mh = this.handler;
        // When handler is null, the message is silently dropped instead of throwing.
        if (mh != null) {
            mh.sendMessage(message);
        }
    }

    public final void trackResult(JsResponse response, boolean isError) {
        if (!this.shouldTrack()) {
            return;
        }
        TrackLog log = new TrackLog();
        log.setLayer("sdk");
        log.setService("webview");
        log.setMethod(this.getMethodName());
        log.setParams(this.params);
        log.setMsg("");
        // Measured from the startTime set by execute. If execute was never called, startTime is 0
        // and rt becomes the raw current epoch milliseconds.
        log.setRt(System.currentTimeMillis() - this.startTime);
        if (response != null) {
            log.setResult(response.toJson());
        } else {
            log.setResult("result is null");
        }
        log.setCode(isError ? 0 : -1);
        RPVerifyManager.Holder.getInstance().reportTrack(log);
    }

    protected final void trackSuccess(String resultPayload) {
        if (!this.shouldTrack()) {
            return;
        }
        TrackLog log = new TrackLog();
        log.setLayer("sdk");
        log.setService("webview");
        log.setMethod(this.getMethodName());
        log.setParams(this.params);
        log.setMsg("");
        log.setRt(System.currentTimeMillis() - this.startTime);
        log.setResult(resultPayload);
        log.setCode(0);
        RPVerifyManager.Holder.getInstance().reportTrack(log);
    }

    /**
     * These fields are set before doExecute, so tracking done during or after doExecute sees this
     * call's params and start time.
     */
    public final boolean execute(Context context, String params, BridgeHandler callback) {
        this.callback = callback;
        this.params = params;
        this.startTime = System.currentTimeMillis();
        this.context = context;
        return this.doExecute(params, callback);
    }

    protected abstract String getMethodName();

    protected abstract boolean doExecute(String payload, BridgeHandler handler);

    protected boolean shouldTrack() {
        return true;
    }

    protected void onMessageDispatched(Message message) {
    }

    static final class MainHandler extends Handler {
        private final BaseWebBridge owner;

        public MainHandler(BaseWebBridge bridge) {
            super(Looper.getMainLooper());
            this.owner = bridge;
        }

        @Override
        public final void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            this.owner.onMessageDispatched(msg);
        }
    }
}
