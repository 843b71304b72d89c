/*
 * Sends HTTP requests through one OkHttpClient with 10-second connect and read timeouts, either
 * blocking (execute) or enqueued (executeAsync). Both paths first build a Request from the header
 * map and URL that the RequestHandler base supplies through buildHeaders and buildUrl; a null or
 * empty header map stops the request before it is sent. A response is read whole into a string and
 * wrapped in an RpHttpResponse along with the response's success flag. Problems are sent to the
 * tracker as TrackLog entries, but only when the caller's isNeedHttpCallerLog flag is set.
 */
package com.alibaba.security.realidentity.http;

import android.content.Context;

import app.common.util.ExceptionUtils;
import com.alibaba.security.common.http.ok.Call;
import com.alibaba.security.common.http.ok.Callback;
import com.alibaba.security.common.http.ok.MediaType;
import com.alibaba.security.common.http.ok.OkHttpClient;
import com.alibaba.security.common.http.ok.Request;
import com.alibaba.security.common.http.ok.RequestBody;
import com.alibaba.security.common.http.ok.Response;
import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.realidentity.bridge.TrackLogListener;
import com.alibaba.security.realidentity.http.model.HttpMethod;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpRequestClient extends RequestHandler {

    /**
     * Built once in the constructor and used for every call this instance makes, so both paths
     * share the same timeouts.
     */
    private final OkHttpClient okHttpClient;
    /**
     * May be null; trackError checks for null before each use.
     */
    private final TrackLogListener tracker;

    public OkHttpRequestClient(TrackLogListener tracker) {
        this.tracker = tracker;
        // 10000 ms is 10 seconds for each timeout. A blocking execute can wait about that long to
        // connect and again that long between reads.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Returns null rather than throwing when headers are missing. Callers treat null as "do not
     * send": the sync path returns null and the async path reports an IOException.
     */
    private Request buildRequest(Context context, String path, HttpMethod method, String postData, final boolean isNeedHttpCallerLog) {
        Map<String, Object> headers = buildHeaders(context, path, method.toString(), postData);
        // No request is built without headers. In the async path the callback then gets an
        // error.
        if (headers == null || headers.isEmpty()) {
            trackError(path, "execute http exception: build request is null", isNeedHttpCallerLog);
            return null;
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            // String.valueOf turns a null header value into the literal text "null" instead of
            // skipping it.
            builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Except for GET, the body is attached with the application/json media type.
        RequestBody body = "GET".equals(method.toString()) ? null
                : RequestBody.create(MediaType.parse("application/json"), postData == null ? "" : postData);
        // For methods other than GET, a null postData goes out as an empty JSON body. The method
        // name on the wire is HttpMethod.toString.
        return builder.url(buildUrl(path)).method(method.toString(), body).build();
    }

    /**
     * Queues the call and returns at once. The Callback methods run later, not on the calling
     * thread, so a callback must not assume it runs on the caller's thread.
     */
    private Call enqueueCall(Request request, final String path, final HttpCallback callback,
                                     final boolean isNeedHttpCallerLog) {
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // With a null callback the response body is closed unread.
                if (callback == null && response != null && response.body() != null) {
                    response.body().close();
                }
                // A null response or a null body is delivered as onSuccess(null), not onError, so
                // a callback must handle a null RpHttpResponse.
                if (callback != null) {
                    if (response == null) {
                        trackError(path, "execute http exception: response is null", isNeedHttpCallerLog);
                        callback.onSuccess(null);
                        return;
                    }
                    if (response.body() == null) {
                        trackError(path, "execute http exception: response body is null", isNeedHttpCallerLog);
                        callback.onSuccess(null);
                        return;
                    }
                    // string() reads the whole body into memory, and the body is consumed by this
                    // call.
                    String json = response.body().string();
                    // A failed status still reaches onSuccess. It carries a false success flag and
                    // the server's body text, so callers have to check the flag.
                    if (!response.isSuccessful()) {
                        trackError(path, "execute http exception: response body is fail: " + json, isNeedHttpCallerLog);
                    }
                    callback.onSuccess(RpHttpResponse.create(response.isSuccessful(), json));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The callback hears about the error before it is logged, and logging happens even
                // when the callback is null.
                if (callback != null) {
                    callback.onError(e);
                }
                trackError(path, "execute http exception: onFailure, " + ExceptionUtils.getStackTrace(e), isNeedHttpCallerLog);
            }

        });
        return call;
    }

    /**
     * An unbuildable request is reported to the callback as an IOException("build request is
     * null") and nothing is queued. Otherwise the call is queued through enqueueCall.
     */
    private void dispatchAsync(final Context context, final String path, final String postData, final HttpMethod method,
                               final HttpCallback callback, final boolean isNeedHttpCallerLog) {
        final Request request = buildRequest(context, path, method, postData, isNeedHttpCallerLog);
        if (request == null) {
            if (callback != null) {
                callback.onError(new IOException("build request is null"));
            }
            return;
        }
        enqueueCall(request, path, callback, isNeedHttpCallerLog);
    }

    /**
     * Returns null in four cases: the request can't be built, the response is null, the body is
     * null, or any exception is thrown. An unsuccessful status returns a non-null response with a
     * false flag.
     */
    private RpHttpResponse executeSync(Context context, String path, HttpMethod method, String postData,
                                       final boolean isNeedHttpCallerLog) {
        try {
            Request request = buildRequest(context, path, method, postData, isNeedHttpCallerLog);
            if (request == null) {
                return null;
            }
            Call call = okHttpClient.newCall(request);
            // Blocks the calling thread until a reply arrives or a timeout fires, so this must not
            // run on a thread that has to stay responsive.
            Response response = call.execute();
            if (response == null) {
                trackError(path, "execute http exception: response is null", isNeedHttpCallerLog);
                return null;
            }
            if (response.body() == null) {
                trackError(path, "execute http exception: response body is null", isNeedHttpCallerLog);
                return null;
            }
            String json = response.body().string();
            if (!response.isSuccessful()) {
                trackError(path, "execute http exception: response body is fail: " + json, isNeedHttpCallerLog);
            }
            return RpHttpResponse.create(response.isSuccessful(), json);
        } catch (Exception e) {
            // Every exception, including timeouts and IO errors, is logged with its full stack
            // trace and then turned into a null result.
            trackError(path, "execute http exception: catch exception, " + ExceptionUtils.getStackTrace(e), isNeedHttpCallerLog);
        }
        return null;
    }

    /**
     * Does nothing when the flag is false or the tracker is null. Otherwise the message and path
     * go into createRPOkHttpConnectionExpLog.
     */
    private void trackError(String path, String errorMsg, boolean isNeedHttpCallerLog) {
        if (!isNeedHttpCallerLog) {
            return;
        }
        TrackLog log = TrackLog.createRPOkHttpConnectionExpLog(errorMsg, path);
        if (tracker != null) {
            tracker.onTrackLog(log);
        }
    }

    /**
     * Reorders the arguments to match executeSync, which takes the method before postData.
     */
    @Override
    public RpHttpResponse execute(Context context, String path, String postData, HttpMethod method, boolean isNeedHttpCallerLog) {
        return executeSync(context, path, method, postData, isNeedHttpCallerLog);
    }

    /**
     * Returns as soon as the request is queued or rejected. The outcome arrives only through the
     * callback.
     */
    @Override
    public void executeAsync(Context context, String path, String postData, HttpMethod method, HttpCallback callback,
                             boolean isNeedHttpCallerLog) {
        dispatchAsync(context, path, postData, method, callback, isNeedHttpCallerLog);
    }
}
