/*
 * Shows a web page inside a dialog-styled activity that start launches with the URL and a title
 * flag as intent extras. onCreate sizes the window from that flag and configures the WebView with
 * a JavaScript bridge and clients. It then loads the URL with a Referer header, or finishes when
 * the URL is empty. Back navigation walks the WebView history before closing. While the activity
 * lives it is registered on EventBus, so a posted PayResultEvent closes it.
 */
package com.minevo.doudou.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_core.Constants;
import com.minevo.xchat_android_library.utils.ActionThrottle;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogWebViewActivity extends BaseActivity {

    private String url;
    private WebChromeClient chromeClient;
    private TextView titleView;
    private FrameLayout titleLayout;
    private WebView webView;

    /**
     * Configures JavaScript, DOM storage, the bridge object named androidJsObj, both clients and
     * the user agent. It must run after initViews, because the clients and this setup dereference
     * webView and titleView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebViewJsBridge jsBridge = new WebViewJsBridge(webView, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; the setter exists
            // only from API 21, so it sits behind the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.addJavascriptInterface(jsBridge, "androidJsObj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the weixin pay scheme go to an external app through ACTION_VIEW. If
                // no activity can take the intent, startActivity throws and a toast is shown
                // instead. Returning true keeps the WebView from loading the scheme itself either
                // way.
                if (url.startsWith("weixin://wap/pay")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                        toast("未安装微信");
                    }
                    return true;
                }
                // Every other URL gets the default handling, so the WebView loads it itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        chromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Turns on the crash reporter's JavaScript monitoring for the view at each
                // progress update.
                CrashReport.setJavascriptMonitor(view, true);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // The page title becomes the dialog title, which is visible only when showTitle
                // was set.
                titleView.setText(s);
            }
        };
        webView.setWebChromeClient(chromeClient);
        // The suffix is appended directly to the existing user agent with no separating space.
        String ua = webView.getSettings().getUserAgentString() + "haitangAppAndroid";
        webView.getSettings().setUserAgentString(ua);
        this.registerForContextMenu(webView);//注册上下文菜单
    }

    /**
     * Used by the back icon: steps back in WebView history when possible, otherwise closes the
     * dialog.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void initViews() {
        webView = findViewById(R.id.webview);
        titleLayout = findViewById(R.id.layout_title);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onBackClicked(View v) {
        goBackOrFinish();
    }

    /**
     * Opens the dialog without the title bar.
     */
    public static void start(Context context, String url) {
        start(context, url, false);
    }

    @Override
    public AssetManager getAssets() {
        // Below API 23 assets come from the Resources object instead of the default context
        // lookup.
        if (Build.VERSION.SDK_INT < 23) {
            return getResources().getAssets();
        } else {
            return super.getAssets();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key pops WebView history first; with no history left it falls back to
        // the default activity behavior.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Touches outside the dialog window do not close it.
        setFinishOnTouchOutside(false);
        initViews();
        // Registration happens before the URL check, so the empty-URL path that finishes early is
        // still balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        boolean showTitle = getIntent().getBooleanExtra("showTitle", false);
        Window window = getWindow();
        // With the title shown, the window is 79 percent of ScreenUtil.screenHeight; for example,
        // 2000 px gives (int)(2000 * 0.79) = 1580. Without the title it wraps its content. Width
        // always fills the screen.
        int height = showTitle ? (int) (ScreenUtil.screenHeight * 0.79) : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // A transparent background lets the untitled dialog show what lies behind it wherever the
        // page draws nothing.
        webView.setBackgroundColor(showTitle ? Color.WHITE : Color.TRANSPARENT);
        AbsNimLog.e("mylog", url);
        initData();
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> map = new HashMap<>();
            // The extra header goes only with this first request; later navigations inside the
            // WebView are not given it here.
            map.put("Referer", Constants.WXPAY_REFERER);
            webView.loadUrl(url, map);
        } else {
            toast("网页链接无效");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any PayResultEvent closes the dialog whatever its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaroPayResultEvent(PayResultEvent event) {
        finish();
    }

    public static void start(Context context, String url, boolean showTitle) {
        // When ActionThrottle.isRepeatWithin(500L) returns true, no activity is started and the
        // call returns silently.
        if (ActionThrottle.isRepeatWithin(500L)) {
            return;
        }
        Intent intent = new Intent(context, DialogWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", showTitle);
        context.startActivity(intent);
    }

    protected int getLayoutId() {
        return R.layout.activity_dialog_web_view;
    }
}
