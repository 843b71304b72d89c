// Stand-in for the UC WebView SDK's WebChromeClient (proprietary).
package com.uc.webview.export;

public class WebChromeClient {
}
