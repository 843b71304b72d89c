/*
 * Shows a full-screen web page with a title bar and a simulated progress bar; start launches it
 * with the URL as an intent extra. onCreate makes the status bar transparent in light mode, binds
 * the views, configures the WebView, wires both buttons and loads the URL, finishing at once if it
 * is empty. During loading, ProgressRunnable advances the bar on the shared handler until the
 * page-finished callback fills and hides it. onDestroy removes any pending run. Back navigation
 * walks WebView history before finishing.
 */
package com.minevo.doudou.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.R;

import java.lang.ref.WeakReference;

public class SimpleWebViewActivity extends AppCompatActivity {

    private ImageView backButton;
    private ImageView closeButton;
    private WebChromeClient chromeClient;
    private TextView titleView;
    protected WebView webView;
    protected FrameLayout titleBar;

    private String url;
    private Handler handler = new Handler();
    private ProgressRunnable progressRunnable = new ProgressRunnable(this);
    private int progress;
    private ProgressBar progressBar;

    /**
     * Fakes loading progress: each run adds 3 and reposts itself after 10 ms while progress is
     * below 96. From 0 it reaches 96 after 32 steps, about 320 ms, and then stops; only
     * onPageFinished takes the bar to 100. The weak reference lets a queued run skip its work once
     * the activity is collected.
     */
    private static class ProgressRunnable implements Runnable {
        private WeakReference<SimpleWebViewActivity> activityRef;

        ProgressRunnable(SimpleWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SimpleWebViewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.progress < 96) {
                activity.progress += 3;
                activity.progressBar.setProgress(activity.progress);
                activity.handler.postDelayed(activity.progressRunnable, 10);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        // The simulated progress starts before any settings are applied or any URL is loaded.
        handler.post(progressRunnable);
        webView.getSettings().setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        WebSettings webSettings = webView.getSettings();
        // A fixed 100 percent text zoom keeps page text from following the system font size
        // setting.
        webSettings.setTextZoom(100);
        JsBridge jsBridge = new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, "androidJsObj");
        // Every load bypasses the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.e("onPageFinished--------" + url);
                // Moves the bar from wherever the simulation stands, at most 96, to 100 before
                // hiding it.
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with http, which also covers https, is reloaded in this same
                // view. Every other scheme is swallowed by returning true without loading it.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }
        });
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // Concatenating with an empty string turns a null title into the text null instead
                // of passing null to setText.
                titleView.setText("" + s);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning false tells WebView this client will not invoke filePathCallback.
                return false;
            }
        };
        webView.setWebChromeClient(chromeClient);
        // Two tokens are appended to the existing user agent, each preceded by a space.
        String ua = webView.getSettings().getUserAgentString() + " tutuAppAndroid erbanAppAndroid";
        webView.getSettings().setUserAgentString(ua);
    }

    private void initViews() {
        titleBar = findViewById(R.id.layout_title_bar);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        backButton = findViewById(R.id.iv_back);
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
    }

    private void goBackOrFinish(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void bindClicks() {
        backButton.setOnClickListener(view -> goBackOrFinish(view));
        // The close icon finishes directly and skips history, while the back icon steps through
        // history first.
        closeButton.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * A null or empty URL finishes the activity instead of loading anything.
     */
    public void showUrl(String url) {
        Logger.d("ShowWebView--------" + url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history left this calls finish() directly, not the default back handling.
            finish();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        url = getIntent().getStringExtra("url");
        StatusBarUtil.transparencyBar(getWindow());
        StatusBarUtil.StatusBarLightMode(this);
        // initViews must come before initData and bindClicks, which dereference the fields it
        // assigns.
        initViews();
        initData();
        bindClicks();
        showUrl(url);
    }

    /*
   结束加载进度条
    */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing the queued run ends the progress loop; the handler and runnable references
            // are then dropped.
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            handler = null;
        }
        super.onDestroy();
    }

    protected int getLayoutId() {
        return R.layout.activity_simple_web_view;
    }
}
