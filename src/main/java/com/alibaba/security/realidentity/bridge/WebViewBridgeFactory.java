/*
 * Builds a WebViewWrapper around a new JsBridge for a given context and maps each wrapper method
 * onto the bridge's WebView API. getView applies settings (no file access, DOM storage on, content
 * debugging off) and a plain WebChromeClient each time it is called, not when the wrapper is
 * built. setEventCallback installs a BridgeWebViewClient that passes page and error events to the
 * supplied EventCallback. That client also serves media from RPWebViewMediaCacheManager whenever
 * the cache has a stream for the URL.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.security.biometrics.image.RPWebViewMediaCacheManager;
import com.alibaba.security.realidentity.jsbridge.core.JsBridge;

import java.io.InputStream;

public final class WebViewBridgeFactory extends AbstractPlaceholder {

    public WebViewWrapper createWebView(Context context) {
        // One bridge per createWebView call, captured by the anonymous wrapper; every wrapper
        // method acts on this same instance.
        JsBridge bridge = new JsBridge(context);
        return new WebViewWrapper() {
            @Override
            public View getView() {
                // If getSettings returns null the settings step is skipped, but the chrome client
                // is still set and the bridge returned.
                WebSettings settings = bridge.getSettings();
                if (settings != null) {
                    settings.setAllowFileAccess(false);
                    settings.setDomStorageEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // setWebContentsDebuggingEnabled is static and exists only from KitKat
                        // (API 19); it affects every WebView in the process, not just this bridge.
                        WebView.setWebContentsDebuggingEnabled(false);
                    }
                }
                bridge.setWebChromeClient(new WebChromeClient());
                return bridge;
            }

            @Override
            public void loadUrl(String url) {
                bridge.loadUrl(url);
            }

            @Override
            public void destroy() {
                // The cache is cleared before destroy, because the WebView must not be used once
                // destroyed.
                bridge.clearCache(true);
                bridge.destroy();
            }

            @Override
            public void pauseTimers() {

            }

            @Override
            public void resumeTimers() {
                // WebView.resumeTimers acts on all WebViews in the process, not only this bridge.
                bridge.resumeTimers();
            }

            @Override
            public void goBack() {
                bridge.goBack();
            }

            @Override
            public void enableWideViewPort() {
                WebSettings settings = bridge.getSettings();
                if (settings == null) {
                    return;
                }
                settings.setUseWideViewPort(true);
            }

            @Override
            public void evaluateJavascript(String js, final ValueCallback<String> callback) {
                // Below KitKat the platform has no evaluateJavascript, so JsBridge.loadJavascript
                // runs the script and the StringCallback relays the value; the null check keeps a
                // null callback allowed on both paths.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    bridge.evaluateJavascript(js, callback);
                } else {
                    bridge.loadJavascript(js, new StringCallback() {
                        @Override
                        public void onValue(String value) {
                            if (callback != null) {
                                callback.onReceiveValue(value);
                            }
                        }
                    });
                }
            }

            @Override
            public void setUserAgent(String userAgent) {
                WebSettings settings = bridge.getSettings();
                if (settings == null) {
                    return;
                }
                settings.setUserAgentString(userAgent);
            }

            @Override
            public String getUserAgent() {
                WebSettings settings = bridge.getSettings();
                if (settings == null) {
                    return null;
                }
                return settings.getUserAgentString();
            }

            @Override
            public void callHandler(String name) {
                // Calls the named JS handler with no data; the empty callback discards whatever
                // the page replies.
                bridge.callHandler(name, null, new StringCallback() {
                    @Override
                    public void onValue(String value) {

                    }
                });
            }

            @Override
            public void setEventCallback(final EventCallback callback) {
                // Replaces any earlier WebViewClient, so only the latest callback gets events;
                // callback must be non-null because each override calls it without a check, and
                // each calls super first to keep BridgeWebViewClient's handling.
                bridge.setWebViewClient(new BridgeWebViewClient(bridge) {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // onPageStarted reports through onMessage, and the overrides below route
                        // each event to a differently named EventCallback method; keep this
                        // pairing when changing either side.
                        callback.onMessage(url);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        callback.onResult(errorCode, description, failingUrl);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
                        super.onReceivedHttpError(view, request, error);
                        // onReceivedHttpError is called by WebView only from API 23, so on older
                        // devices onStart is never reached.
                        callback.onStart(request, error);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        // super runs before the callback sees the same SslErrorHandler, so
                        // whatever super did with the handler has already happened.
                        callback.onEnd(handler, error);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        callback.onError(url);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        // A non-null stream from the cache manager is served as image/png with
                        // utf-8, whatever the URL's real type; a null stream falls back to super
                        // and the request loads normally.
                        InputStream netDisk = RPWebViewMediaCacheManager.getInstance().genWebViewMediaStream(context, url);
                        if (netDisk != null) {
                            return new WebResourceResponse("image/png", "utf-8", netDisk);
                        }
                        return super.shouldInterceptRequest(view, url);
                    }
                });
            }

            @Override
            public String getUrl() {
                return bridge.getUrl();
            }

            @Override
            public int getProgress() {
                return bridge.getProgress();
            }

            @Override
            public boolean canGoBack() {
                return bridge.canGoBack();
            }

            @Override
            public String getOriginalUrl() {
                return bridge.getOriginalUrl();
            }
        };
    }

}
