/*
 * Provides one shared HTTP client that sends each request to an OkHttp-based handler or an
 * HttpURLConnection-based handler, chosen by requestType, which starts as OkHttp. Both handlers
 * get this client as their track-log listener, and onTrackLog passes their logs on to whatever
 * listener was set, dropping them while none is set. configure reaches both handlers, so changing
 * the request type later keeps the same settings. The post helpers all end in execute or
 * executeAsync with the POST method.
 */
package com.alibaba.security.realidentity.http;

import android.content.Context;

import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.realidentity.RPEnv;
import com.alibaba.security.realidentity.bridge.RequestConfig;
import com.alibaba.security.realidentity.bridge.TrackLogListener;
import com.alibaba.security.realidentity.http.model.HttpMethod;
import com.alibaba.security.realidentity.http.model.RequestType;

/**
 * HTTP请求客户端
 *
 */
public class HttpClient implements TrackLogListener, RpHttpService {
    static final class InstanceHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    /**
     * Returns the same instance on every call; the holder class creates it on first use.
     */
    public static HttpClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final boolean debugMode = false;

    /**
     * Both handlers are created up front, so setRequestType only switches which one is used.
     */
    HttpClient() {
        this.requestType = RequestType.OK_HTTP;
        this.okHttpHandler = new OkHttpRequestClient(this);
        this.httpUrlHandler = new UrlConnectionHttpClient(this);
    }

    private TrackLogListener listener;
    private RequestType requestType;
    private final RequestHandler okHttpHandler, httpUrlHandler;

    public void setListener(TrackLogListener listener) {
        this.listener = listener;
    }

    @Override public void onTrackLog(TrackLog trackLog) {
        if (null != listener) {
            listener.onTrackLog(trackLog);
        }
    }

    @Override public RpHttpResponse execute(Context context, String url, String data,
                                            HttpMethod method, boolean unChartsed) {
        // Any type other than OK_HTTP, including null after setRequestType(null), goes to the
        // HttpURLConnection handler.
        if (requestType == RequestType.OK_HTTP) {
            return okHttpHandler.execute(context, url, data, method, unChartsed);
        } else {
            return httpUrlHandler.execute(context, url, data, method, unChartsed);
        }
    }

    @Override public void executeAsync(Context context, String url, String data, HttpMethod method,
                                       HttpCallback callback, boolean unChartsed) {
        if (requestType == RequestType.OK_HTTP) {
            okHttpHandler.executeAsync(context, url, data, method, callback, unChartsed);
        } else {
            httpUrlHandler.executeAsync(context, url, data, method, callback, unChartsed);
        }
    }

    /**
     * 请求异步
     *
     * @param context      activity
     * @param url          api url
     * @param data         api data
     * @param httpCallback api callback
     * @param unChartsed   api chartsed
     * @param forceOkHttp  是否强制使用OkHttp
     */
    public void requestPost(Context context, final String url, final String data,
                            final HttpCallback httpCallback, boolean unChartsed, boolean forceOkHttp) {
        // When forceOkHttp is true, the call skips requestType and goes straight to the OkHttp
        // handler; when it is false, it follows the current selection.
        if (forceOkHttp) {
            okHttpHandler.executeAsync(context, url, data, HttpMethod.POST, httpCallback, unChartsed);
        } else {
            this.executeAsync(context, url, data, HttpMethod.POST, httpCallback, unChartsed);
        }
    }

    /**
     * 提供Native侧统一请求服务
     *
     * @param context  activity
     * @param url      api url
     * @param data     api data
     * @param callback http callback
     */
    public void requestAsync(Context context, String url, String data,
                             HttpMethod httpMethod, final HttpCallback callback) {
        // Always passes unChartsed as true, unlike requestPost, which lets the caller choose.
        this.executeAsync(context, url, data, httpMethod, callback, true);
    }

    public void configure(RequestConfig config, RPEnv env) {
        this.okHttpHandler.configure(config, env);
        this.httpUrlHandler.configure(config, env);
    }

    public void setRequestType(RequestType type) {
        // The new type is read on the next request; calls already handed to a handler are not
        // affected.
        this.requestType = type;
    }

    /**
     * Post请求
     *
     * @param context activity context
     * @param url     请求url
     * @param data    数据
     */
    public RpHttpResponse post(Context context, final String url, final String data) {
        // Fixed to unChartsed true, so post(c, u, d) is the same as postSync(c, u, d, true).
        return postSync(context, url, data, true);
    }

    /**
     * post同步
     *
     * @param context    context
     * @param url        url
     * @param data       请求数据
     * @param unChartsed 是否需要chartset
     * @return RpHttpResponse 返回结果
     */
    public RpHttpResponse postSync(Context context, final String url, final String data,
                                   boolean unChartsed) {
        // Returns the response directly from whichever handler requestType selects.
        return this.execute(context, url, data, HttpMethod.POST, unChartsed);
    }

}
