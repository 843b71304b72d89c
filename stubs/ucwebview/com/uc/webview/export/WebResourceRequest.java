// Stand-in for the UC WebView SDK's WebResourceRequest (proprietary): wraps the platform request.
package com.uc.webview.export;

import android.net.Uri;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest request;

    WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }

    public Uri getUrl() {
        return request.getUrl();
    }
}
