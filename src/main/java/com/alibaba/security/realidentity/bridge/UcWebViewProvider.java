/*
 * Builds a WebViewWrapper around a new WVUCWebView, with each wrapper method delegating to that
 * one view captured by the anonymous class. Page events reach the caller only after
 * setEventCallback installs a client that forwards each one to an EventCallback method. Image
 * requests can be answered from a local media cache, and getView disables file access and installs
 * a chrome client each time it is called.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.view.View;
import android.webkit.ValueCallback;

import com.alibaba.security.biometrics.image.RPWebViewMediaCacheManager;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;

import java.io.InputStream;

public final class UcWebViewProvider extends AbstractPlaceholder {

    public final WebViewWrapper buildWebView(final Context context) {
        // Created once per call, so every wrapper owns its own view.
        final WVUCWebView webView = new WVUCWebView(context);

        return new WebViewWrapper() {

            @Override
            public final void destroy() {
                // clearCache(true) also removes disk files, and it runs before coreDestroy while
                // the view is still live.
                webView.clearCache(true);
                webView.coreDestroy();
            }

            @Override
            public final void enableWideViewPort() {
                // Settings can be null here, in which case the wide view port setting is left
                // unchanged.
                if (webView.getSettings() == null) {
                    return;
                }

                webView.getSettings().setUseWideViewPort(true);
            }

            @Override
            public final void evaluateJavascript(String js, ValueCallback<String> resultCallback) {
                webView.evaluateJavascript(js, resultCallback);
            }

            @Override
            public final void fireEvent(String event) {
                webView.fireEvent(event, null);
            }

            @Override
            public final boolean canGoBack() {
                return webView.canGoBack();
            }

            @Override
            public final void goBack() {
                webView.back();
            }

            @Override
            public final String getOriginalUrl() {
                return webView.getOriginalUrl();
            }

            @Override
            public final int getProgress() {
                return webView.getProgress();
            }

            @Override
            public final String getUrl() {
                return webView.getUrl();
            }

            @Override
            public final String getUserAgent() {
                return webView.getUserAgentString();
            }

            @Override
            public final View getView() {
                // File access is turned off and a fresh WVUCWebChromeClient is set on every call,
                // so any caller fetching the view gets these settings; a null settings object only
                // skips the file-access step.
                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    webSettings.setAllowFileAccess(false);
                }

                webView.setWebChromeClient(new WVUCWebChromeClient());
                return webView;
            }

            @Override
            public final void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public final void setEventCallback(final EventCallback callback) {
                // Setting a client replaces any earlier one, so only the latest EventCallback
                // receives events. Each event runs the default handling first, then maps: page
                // finished goes to onError, page started to onMessage, load error to onResult,
                // HTTP error to onStart and SSL error to onEnd.
                webView.setWebViewClient(new WVUCWebViewClient(context) {
                    @Override
                    public final void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        callback.onError(url);
                    }

                    @Override
                    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        callback.onMessage(url);
                    }

                    @Override
                    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(webView, errorCode, description, failingUrl);
                        callback.onResult(errorCode, description, failingUrl);
                    }

                    @Override
                    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
                                                          WebResourceResponse webResourceResponse) {
                        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                        callback.onStart(webResourceRequest, webResourceResponse);
                    }

                    @Override
                    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
                        super.onReceivedSslError(webView, sslErrorHandler, error);
                        callback.onEnd(sslErrorHandler, error);
                    }

                    @Override
                    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                        // A non-null stream from the media cache for this URL is served as
                        // image/png with UTF-8 encoding; otherwise the default loading path
                        // handles the request.
                        InputStream inputStream = RPWebViewMediaCacheManager.getInstance()
                            .genWebViewMediaStream(context, url);
                        if (inputStream != null) {
                            return new WebResourceResponse("image/png", "UTF-8", inputStream);
                        }
                        return super.shouldInterceptRequest(webView, url);
                    }
                });
            }

            @Override
            public final void setUserAgent(String userAgent) {
                webView.setUserAgentString(userAgent);
            }

            @Override
            public final void showLoadingView() {
                webView.showLoadingView();
            }

            @Override
            public final void resumeTimers() {
                webView.resumeTimers();
            }
        };
    }
}
