// Stand-in for the UC WebView SDK's WebResourceResponse (proprietary): a response body handed to the web view.
package com.uc.webview.export;

import java.io.InputStream;

public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;
    private int statusCode = 200;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    WebResourceResponse(android.webkit.WebResourceResponse response) {
        this(response.getMimeType(), response.getEncoding(), response.getData());
        this.statusCode = response.getStatusCode();
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Only mime type, encoding and body are passed on; statusCode is dropped.
     */
    android.webkit.WebResourceResponse toPlatform() {
        return new android.webkit.WebResourceResponse(mimeType, encoding, data);
    }
}
