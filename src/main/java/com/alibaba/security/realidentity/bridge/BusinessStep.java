/*
 * Base for one business step, whose subclasses supply the request, the lifecycle hooks, the
 * completion signal and the names used in tracking. execute() records a start time and runs
 * request(), wrapping the caller's BucketListener. For each outcome the wrapper first stores the
 * current error code on the params, then reports a timed TrackLog (code 0 for success, -1 for
 * error, -2 for cancel) and calls notifyDone(). Only then does it forward to onBucketResult,
 * onBucketFailed or onBucketStateChanged. trackEvent() sends an untimed log, and isTrackEnabled()
 * can be overridden to turn off every report.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import app.common.util.ExceptionUtils;
import com.minevo.xchat_android_library.utils.json.JsonUtils;
import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.realidentity.business.base.chain.BusinessType;
import com.alibaba.security.realidentity.business.bucket.BucketParams;

public abstract class BusinessStep {
    public Context context;

    public BusinessStep(Context context) {this.context = context;}

    /**
     * Set at the start of each execute() and read by every callback to compute rt, so it measures
     * from the most recent execute() call.
     */
    private long startTime;

    public abstract void prepare(BusinessFlow context, BucketParams bucketParams);

    public abstract void begin(BusinessFlow context);

    public abstract void request(BusinessFlow context, Listener listener);

    public abstract void complete(BusinessFlow context, BucketParams params);

    protected abstract String getParams();

    protected abstract String getService();

    protected abstract String getMethodName();

    protected abstract String getMethod();

    public abstract BusinessType getBusinessType();

    /**
     * Untimed event log. Unlike execute(), it records getMethodName() rather than getMethod() and
     * sets no code.
     */
    public final void trackEvent() {
        if (!isTrackEnabled()) {
            return;
        }

        TrackLog log = new TrackLog();
        log.setLayer("sdk");
        log.setService(getService());
        log.setMethod(getMethodName());
        log.setParams(getParams());
        log.setMsg("");
        log.setResult("");
        RPVerifyManager.getInstance().reportTrack(log);
    }

    public final void execute(BusinessFlow flow, final BucketListener listener) {
        startTime = System.currentTimeMillis();
        request(flow, new Listener() {
            @Override
            public void onSuccess(BucketParams bucketParams, boolean isSafe) {
                // The parsed error code is stored before the listener runs, so the next step sees
                // this step's outcome on the params.
                bucketParams.setCurrentErrorCode(bucketParams.parseErrorCode());

                if (isTrackEnabled()) {
                    TrackLog log = new TrackLog();
                    log.setRt(System.currentTimeMillis() - startTime);
                    log.setLayer("sdk");
                    log.setService(getService());
                    log.setMethod(getMethod());
                    log.setParams(getParams());
                    log.setMsg("");
                    log.setResult(bucketParams == null ? "bucketParams is null" : JsonUtils.toJson(bucketParams.getErrorCode()));
                    log.setCode(0);
                    RPVerifyManager.getInstance().reportTrack(log);
                }
                // notifyDone() is called before the listener, so it always precedes whatever the
                // chain starts next.
                notifyDone();

                if (listener != null) {
                    getBusinessType();
                    listener.onBucketResult(bucketParams, isSafe);
                }
            }

            @Override
            public void onError(BucketParams bucketParams, Exception e, String errorMessage, boolean isSafe) {
                BucketParams.ErrorCode errorCode = BucketParams.ErrorCode.createAuditNotCode();
                errorCode.errorMsg = ExceptionUtils.getStackTrace(e);

                errorCode.globalErrorCode = -10300;
                errorCode.errorCode = String.valueOf(-10300);

                // The stored code replaces any parsed server code with -10300, in both numeric and
                // string form. Its message joins errorMessage with the stack trace.
                BucketParams.ErrorCode newCode = BucketParams.ErrorCode.createAuditNotCode();
                newCode.errorMsg = errorMessage + "\n" + ExceptionUtils.getStackTrace(e);
                newCode.globalErrorCode = -10300;
                newCode.errorCode = String.valueOf(-10300);
                bucketParams.setCurrentErrorCode(newCode);

                if (isTrackEnabled()) {
                    TrackLog log = new TrackLog();
                    log.setRt(System.currentTimeMillis() - startTime);
                    log.setLayer("sdk");
                    log.setService(getService());
                    log.setMethod(getMethod());
                    log.setParams(getParams());
                    log.setMsg("");
                    log.setResult("onNetError: " + ExceptionUtils.getStackTrace(e));
                    log.setCode(-1);
                    RPVerifyManager.getInstance().reportTrack(log);
                }
                notifyDone();

                if (listener != null) {
                    // The listener receives the stack trace as its message, so the errorMessage
                    // argument reaches later steps only through the params' current error code.
                    listener.onBucketFailed(getBusinessType(), bucketParams, ExceptionUtils.getStackTrace(e), isSafe);
                }
            }

            @Override
            public void onCancel(BucketParams bucketParams, boolean isSafe) {
                bucketParams.setCurrentErrorCode(bucketParams.parseErrorCode());

                if (isTrackEnabled()) {
                    TrackLog log = new TrackLog();
                    log.setRt(System.currentTimeMillis() - startTime);
                    log.setLayer("sdk");
                    log.setService(getService());
                    log.setMethod(getMethod());
                    log.setParams(getParams());
                    log.setMsg("");
                    log.setResult(bucketParams == null ? "bucketParams is null" : JsonUtils.toJson(bucketParams.getErrorCode()));
                    log.setCode(-2);
                    RPVerifyManager.getInstance().reportTrack(log);
                }
                notifyDone();

                if (listener != null) {
                    // A cancel is forwarded as a state change, which StepChain routes to
                    // complete() on later steps rather than to the failure path.
                    listener.onBucketStateChanged(getBusinessType(), bucketParams, isSafe);
                }
            }
        });
    }

    public interface Listener {
        void onSuccess(BucketParams bucketParams, boolean isSafe);

        void onError(BucketParams bucketParams, Exception e, String errorMessage, boolean isSafe);

        void onCancel(BucketParams bucketParams, boolean isSafe);
    }

    /**
     * Called by execute() once per outcome, after tracking and before the listener.
     */
    public abstract void notifyDone();

    /**
     * 是否跟踪请求，默认是可以的
     */
    protected boolean isTrackEnabled() {
        return true;
    }
}
