// Stand-in for WindVane's WVUCWebView (android.taobao.windvane, proprietary): the UC WebView stand-in with
// WindVane's extra calls.
package android.taobao.windvane.extra.uc;

import android.content.Context;

import com.uc.webview.export.WebView;

public class WVUCWebView extends WebView {
    private String userAgent;

    public WVUCWebView(Context context) {
        super(context);
    }

    /** Fires a document event in the page. */
    public void fireEvent(String event, String data) {
        String detail = data == null ? "{}" : data;
        evaluateJavascript("document.dispatchEvent(new CustomEvent('" + event.replace("'", "\\'") + "', {detail: " + detail + "}));", null);
    }

    public void back() {
        if (canGoBack()) {
            goBack();
        }
    }

    public void coreDestroy() {
        destroy();
    }

    public String getUserAgentString() {
        return userAgent != null ? userAgent : getSettings().getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        this.userAgent = userAgent;
        getSettings().setUserAgentString(userAgent);
    }

    /**
     * This does nothing in this stub, whereas WindVane's version displays a loading view over the
     * page.
     */
    public void showLoadingView() {
    }
}
