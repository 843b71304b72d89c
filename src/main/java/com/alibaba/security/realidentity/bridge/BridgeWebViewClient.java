package com.alibaba.security.realidentity.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.security.realidentity.R;
import com.alibaba.security.realidentity.jsbridge.core.FetchQueueCallback;
import com.alibaba.security.realidentity.jsbridge.core.JsBridge;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class BridgeWebViewClient extends WebViewClient {

    private final JsBridge bridge;
    private       View     errorView;

    public BridgeWebViewClient(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Startup messages are dispatched once, in list order, then set to null so a later page
        // load does not send them again; null means nothing is pending.
        List<BridgeMessage> startupMessage = bridge.getStartupMessage();
        if (startupMessage != null) {
            for (BridgeMessage m : startupMessage) {
                bridge.dispatchMessage(m);
            }
            bridge.setStartupMessage(null);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ViewGroup containerView = (ViewGroup) bridge.getRootView();
        // The error layout is inflated only on the first error and reused afterwards.
        if (errorView == null) {
            errorView = LayoutInflater.from(bridge.getContext()).inflate(R.layout.net_work_error,
                    containerView);
        }
        // the bridge itself is the web view to hide
        WebView webView = bridge;
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
            WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // If decoding fails, the URL keeps its raw form and matching goes on with it.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (url.startsWith("yy://return/")) {
            bridge.handleUrl(url);
            return true;
        } else if (url.startsWith("yy://")) {
            final JsBridge webView = bridge;
            // The fetch runs only on the main thread; from any other thread the URL is still
            // swallowed with true, but nothing is fetched.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                webView.evaluateJavascript("javascript:WebViewJavaScriptBridge._fetchQueue();",
                        new FetchQueueCallback(webView));
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
