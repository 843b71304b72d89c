// Stand-in for WindVane's WVUCWebChromeClient (proprietary).
package android.taobao.windvane.extra.uc;

import com.uc.webview.export.WebChromeClient;

public class WVUCWebChromeClient extends WebChromeClient {
}
