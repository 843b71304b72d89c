/*
 * Sends HTTP requests with HttpURLConnection, either on the caller's thread (execute) or on a
 * shared static thread pool (executeAsync). Each request turns the path into a URL with buildUrl,
 * picks HttpsConnection or HttpConnection by scheme, sets 10-second timeouts and the headers from
 * buildHeaders, then writes any body and reads the reply. A 200 reply becomes a successful
 * RpHttpResponse holding the body text, and any other status becomes a failed one holding the
 * status message. Exceptions become null in the sync path and onError in the async path. Errors
 * reach the tracker only when the caller's logging flag is set.
 */
package com.alibaba.security.realidentity.http;

import android.content.Context;
import android.text.TextUtils;

import app.common.util.ExceptionUtils;
import com.minevo.xchat_android_library.utils.json.JsonUtils;
import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.realidentity.bridge.TrackLogListener;
import com.alibaba.security.realidentity.http.model.HttpMethod;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UrlConnectionHttpClient extends RequestHandler {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Keeps between 2 and 4 core threads. With 8 CPUs, min(7, 4) = 4 and max(2, 4) = 4; with 1
     * CPU, min(0, 4) = 0, raised to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With 8 CPUs this is 17 threads. Threads beyond the core count start only once the 128-slot
     * queue is full.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Bounded queue. When it is full and MAX_POOL_SIZE threads are busy, execute throws
     * RejectedExecutionException back to the executeAsync caller.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>(128);
    /**
     * Numbers threads from 1 in creation order, giving names like "rp-sdk-http #1" and
     * "rp-sdk-http #2".
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable task) {
            return new Thread(task, "rp-sdk-http #" + counter.getAndIncrement());
        }
    };
    /**
     * Static, so every instance of this class shares one pool and one queue. Idle threads above
     * the core count end after 30 seconds.
     */
    private static final ExecutorService EXECUTOR =
            new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS, WORK_QUEUE, THREAD_FACTORY);

    static {
        ((ThreadPoolExecutor) EXECUTOR).allowCoreThreadTimeOut(true);
    }

    /**
     * May be null; trackError checks for null before each use.
     */
    private final TrackLogListener tracker;

    public UrlConnectionHttpClient(TrackLogListener tracker) {
        this.tracker = tracker;
    }

    /**
     * Compares the scheme case-insensitively: "HTTPS" and "https" both get HttpsConnection, and
     * any other scheme gets HttpConnection. A malformed path throws from new URL.
     */
    private HttpConnectionBase openConnection(String path) throws Exception {
        URL url = new URL(path);
        String protocol = url.getProtocol();
        if (protocol.toLowerCase().equals("https")) {
            return new HttpsConnection(path);
        }
        return new HttpConnection(path);
    }

    /**
     * Queues the whole request on EXECUTOR. The callback therefore runs on a pool thread, never on
     * the calling thread.
     */
    private void enqueueRequest(final Context context, final String path, final String body, final HttpMethod method,
                                final HttpCallback callback, final boolean hasErrLog) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpConnectionBase connectionBase = openConnection(buildUrl(path));
                    RpHttpResponse httpResponse = doRequest(context, connectionBase, path, body, method, hasErrLog);
                    // A null result is turned into onError with an IOException, so the callback
                    // sees onSuccess only with a non-null response.
                    if (httpResponse == null) {
                        if (callback != null) {
                            callback.onError(new IOException("response data is null"));
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(httpResponse);
                    }
                } catch (Exception e) {
                    // Any exception thrown inside the try, including one thrown from
                    // callback.onSuccess, is logged and then also passed to onError.
                    trackError(ExceptionUtils.getStackTrace(e), path, hasErrLog);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * A null connection produces a failed RpHttpResponse with the text "connection is null" rather
     * than null. Timeouts and headers have to be set before readResponse opens the connection.
     */
    private RpHttpResponse doRequest(Context context, HttpConnectionBase connectionBase, String path, String postData,
                                     HttpMethod method, boolean isNeedHttpCallerLog) throws Exception {
        HttpURLConnection connection = connectionBase.createConnection();
        if (connection == null) {
            trackError("request fail by connection is null", path, isNeedHttpCallerLog);
            return RpHttpResponse.create(false, "connection is null");
        }
        configureTimeouts(connection);
        addHeaders(buildHeaders(context, path, method.toString(), postData), connection);
        return readResponse(path, postData, connection, method, isNeedHttpCallerLog);
    }

    /**
     * Connecting is explicit only for GET. Other methods connect implicitly when getOutputStream
     * or getResponseCode is first called.
     */
    private RpHttpResponse readResponse(String path, String postData, HttpURLConnection connection, HttpMethod method,
                                        boolean isNeedHttpCallerLog) throws Exception {
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            connection.setRequestMethod(method.toString());
            if (method.equals(HttpMethod.GET)) {
                connection.connect();
            }
            // The body is sent only when postData is non-empty, encoded as UTF-8. Closing the
            // writer finishes the request body before the status is read.
            if (!TextUtils.isEmpty(postData)) {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                writer.write(postData);
                writer.close();
            }
            int responseCode = connection.getResponseCode();
            // Only 200 counts as success. For example, 201 or 204 yields a failed response
            // carrying the status message, and the body is not read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                RpHttpResponse fail = RpHttpResponse.create(false, connection.getResponseMessage());
                trackError("request fail and reponse msg is " + connection.getResponseMessage() + " code is " + responseCode, path, isNeedHttpCallerLog);
                return fail;
            }
            inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            // readLine drops line breaks, so a body of "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            return RpHttpResponse.create(true, response.toString());
        } finally {
            // Runs for the non-200 return and for exceptions as well, so the connection is always
            // disconnected. Errors while closing are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //ignored
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //ignored
                }
            }
            connection.disconnect();
        }
    }

    /**
     * Any exception, such as a malformed URL, an IO error or a timeout, is logged with its stack
     * trace and returns null. A non-200 reply is a non-null failed response.
     */
    private RpHttpResponse executeSync(Context context, String path, String postData, HttpMethod method, boolean isNeedHttpCallerLog) {
        try {
            HttpConnectionBase client = openConnection(buildUrl(path));
            return doRequest(context, client, path, postData, method, isNeedHttpCallerLog);
        } catch (Exception e) {
            trackError(ExceptionUtils.getStackTrace(e), path, isNeedHttpCallerLog);
            return null;
        }
    }

    /**
     * 10000 ms, so the connect and read timeouts are 10 seconds each. Caching is turned off so
     * that every call reaches the server.
     */
    private void configureTimeouts(HttpURLConnection connection) {
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
    }

    /**
     * Takes the message before the path. The message goes into a map under "params" and the path
     * under "path", and the map is serialized with JsonUtils into createHttpUrlConnectionLog.
     */
    private void trackError(String errorMsg, String path, boolean isNeedHttpCallerLog) {
        if (isNeedHttpCallerLog) {
            Map<String, Object> errMap = new HashMap<String, Object>();
            errMap.put("params", errorMsg);
            errMap.put("path", path);
            TrackLog trackLog = TrackLog.createHttpUrlConnectionLog(JsonUtils.toJson(errMap));
            if (tracker != null) {
                tracker.onTrackLog(trackLog);
            }
        }
    }

    /**
     * Expects a non-null map. Each value is written with String.valueOf, so a null value is sent
     * as the text "null".
     */
    private void addHeaders(Map<String, Object> headers, HttpURLConnection connection) {
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            connection.addRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Reorders the arguments to executeSync and blocks until the request finishes or fails.
     */
    @Override
    public RpHttpResponse execute(Context context, String path, String postData, HttpMethod method, boolean isNeedHttpCallerLog) {
        return executeSync(context, path, postData, method, isNeedHttpCallerLog);
    }

    /**
     * Returns once the task is queued. The outcome arrives only through the callback, on a pool
     * thread.
     */
    @Override
    public void executeAsync(Context context, String path, String postData, HttpMethod method, HttpCallback callback,
                             boolean isNeedHttpCallerLog) {
        enqueueRequest(context, path, postData, method, callback, isNeedHttpCallerLog);
    }
}
