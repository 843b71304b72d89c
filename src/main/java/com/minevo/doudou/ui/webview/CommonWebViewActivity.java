/*
 * Shows a web page inside a native screen with a progress bar, a title bar, and an optional
 * right-side button or share icon, and connects the page to native code. onCreate reads the "url",
 * "startFromIncome" and "position" extras, finds the views in initViews, configures the WebView in
 * initData, then loads the URL and subscribes to RxBus and EventBus. Page script reaches native
 * code through the "androidJsObj" bridge. WebJsBeanInfoWrapper events arriving on RxBus store
 * jsBeanInfo and decide which right-side control is shown, and the share flow later reads that
 * stored data. Native results such as certification status and pay code are pushed back into the
 * page through evaluateJavascript.
 */
package com.minevo.doudou.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.ui.im.JumpHelper;
import com.minevo.doudou.ui.widget.ShareDialog;
import com.minevo.doudou.ui.widget.ShareListenerHelper;
import com.minevo.xchat_android_core.certification.event.CertificationResultEvent;
import com.minevo.xchat_android_core.share.ShareModel;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_core.web.bean.WebJsBeanInfo;
import com.minevo.xchat_android_core.web.event.WebViewRefreshEvent;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.utils.ActionThrottle;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用WebView界面
 */
public class CommonWebViewActivity extends BaseActivity implements View.OnClickListener, ShareDialog.ShareListener {
    /**
     * Resolved once when the class loads. registerDownloadReceiver joins it with the saved file
     * name to build the path shown in the success toast.
     */
    private static final String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    private CommonWebViewActivity activity;
    protected TitleBar titleBar;

    private ProgressBar progressBar;
    private WebView webView;

    private WebJsBeanInfo jsBeanInfo;

    private TextView rightTitleView;
    private ImageView shareImage;

    private String url;

    /**
     * Last URL seen by shouldOverrideUrlLoading. onBackPressed checks it to choose between going
     * back and finishing.
     */
    private String currentUrl;

    private boolean startFromIncome;

    private Handler handler = new Handler();
    private int progress;
    /**
     * The "position" extra plus one, set in onCreate and handed to the JS bridge before the bridge
     * is exposed to the page.
     */
    private int position;

    /**
     * Simulated progress: each tick adds 3 and reposts itself after 10 ms while progress is below
     * 96. Starting from 0 it stops at 96 after 32 ticks, and onPageFinished then jumps the bar to
     * 100 and hides it.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress < 96) {
                progress = progress + 3;
                progressBar.setProgress(progress);
                handler.postDelayed(progressRunnable, 10);
            }

        }
    };

    /**
     * Single-URI chooser callback, consumed and cleared under request code 5173 in
     * onActivityResult.
     */
    private ValueCallback<Uri> fileCallback;

    /**
     * Multi-URI chooser callback stored by onShowFileChooser, consumed and cleared under request
     * code 5174 in onActivityResult.
     */
    private ValueCallback<Uri[]> fileArrayCallback;

    private WebChromeClient chromeClient;
    private BroadcastReceiver downloadReceiver;

    /** Whether this page was opened from the income screen's withdraw entry. */
    public boolean isFromIncome() {
        return startFromIncome;
    }

    /**
     * Calls repeated within 500 ms return without starting anything, so a double tap opens one
     * page.
     */
    public static void start(Context context, String url) {
        if (ActionThrottle.isRepeatWithin(500L))
            return;
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        // Starts the simulated progress before any page begins loading.
        handler.post(progressRunnable);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The bridge is created here so that setPosition runs before addJavascriptInterface
        // exposes it to pages as "androidJsObj".
        WebViewJsBridge webviewJsBridge = new WebViewJsBridge(webView, CommonWebViewActivity.this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webviewJsBridge.setPosition(position);
        webView.addJavascriptInterface(webviewJsBridge, "androidJsObj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("shouldOverrideUrlLoading--------" + url);
                AbsNimLog.e("shouldOverrideUrlLoading" + url);
                // Recorded before the scheme checks, so intercepted URLs also update currentUrl.
                CommonWebViewActivity.this.currentUrl = url;
                // Payment-app schemes are handed to the system. If no app handles them,
                // startActivity throws and a not-installed toast shows. In both cases returning
                // true keeps the WebView from loading the URL itself.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        toast("未安装支付宝");
                    }
                    return true;
                }

                if (url.startsWith("weixin://wap/pay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        toast("未安装微信");
                    }
                    return true;
                }

                // A URL containing "tel:" anywhere is consumed: it returns true without dialing or
                // loading.
                if (url.contains("tel:")) {
                    return true;
                }

                // Web URLs are loaded into the same view by hand. Every other scheme falls through
                // to return true and is neither loaded nor launched.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }
        });

        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                CrashReport.setJavascriptMonitor(view, true);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title replaces the empty title that onCreate set through
                // initTitleBar.
                titleBar.setTitle(title);
            }

            @TargetApi(value = 21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A pending earlier chooser callback is first completed with null, so that request
                // is not left waiting before the new one replaces it.
                if (fileArrayCallback != null) {
                    fileArrayCallback.onReceiveValue(null);
                    fileArrayCallback = null;
                }
                fileArrayCallback = filePathCallback;
                Intent videoSelectionIntent = fileChooserParams.createIntent();
                try {
                    // The result comes back in onActivityResult under code 5174, which parses it
                    // and clears fileArrayCallback.
                    startActivityForResult(videoSelectionIntent, 5174);
                } catch (ActivityNotFoundException e) {
                    // Clearing the field and returning false tells the WebView that no chooser was
                    // shown.
                    fileArrayCallback = null;
                    return false;
                }
                return true;
            }
        };

        webView.setWebChromeClient(chromeClient);

        if (titleBar != null) {
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(this::onBackClick);
        }

        String userAgent = webView.getSettings().getUserAgentString();
        // The marker is appended directly to the default user agent with no separator, so pages
        // can detect they are running inside this app.
        String addUserAgent = userAgent + "haitangAppAndroid";
        webView.getSettings().setUserAgentString(addUserAgent);
        // Enables the long-press menu, which onCreateContextMenu fills in.
        registerForContextMenu(webView);
    }

    private void initViews() {
        webView = findViewById(R.id.webview);
        titleBar = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress_bar);
        rightTitleView = findViewById(R.id.tv_title_right);
        shareImage = findViewById(R.id.img_share);
        shareImage.setOnClickListener(this);
    }

    // 返回事件处理
    private void onBackClick(View view) {
        // Walks back through page history first and finishes only when no history remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Stores the latest JS-supplied info so onPlatformShare can use it, then updates the
     * right-side control from its data. A wrapper with null info is ignored and leaves the earlier
     * state in place.
     */
    private void onWebJsEvent(WebJsBeanInfoWrapper o) throws Throwable {
        WebJsBeanInfo jsBeanInfo = o.getJsBeanInfo();
        if (jsBeanInfo != null) {
            this.jsBeanInfo = jsBeanInfo;

            WebJsBeanInfo.DataBean data = jsBeanInfo.getData();

            setupRightButton(data);
        }
    }

    private void saveImage(WebView.HitTestResult result) {
        // For image hit results, getExtra holds the image URL. Anything URLUtil rejects as invalid
        // goes to the failure toast.
        String URL = result.getExtra();
        if (URLUtil.isValidUrl(URL)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(URL));
            request.allowScanningByMediaScanner();
            String fileName = context.getString(R.string.app_name);
            // The name is the app name, then the current milliseconds, then ".png", so repeated
            // saves do not collide.
            fileName += System.currentTimeMillis() + ".png";
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "/" + fileName);
            long ref = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
            // The receiver picks out this download's completion broadcast by the id returned from
            // enqueue.
            registerDownloadReceiver(ref, fileName);
        } else {
            ToastUtils.showToast(context, "保存图片失败,清检查是否授予存储权限!");
        }
    }

    private boolean checkAndSaveImage(WebView.HitTestResult result, MenuItem item) {
        // The save runs in the callback given to checkPermission, requested with both storage
        // permissions.
        checkPermission(() -> {
            saveImage(result);
        }, R.string.ask_again, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        // Returning false from a menu-item click listener lets normal menu handling continue.
        return false;
    }

    @Override
    public AssetManager getAssets() {
        // Below API 23, assets come from the Resources object; from API 23 on, the inherited
        // lookup is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getResources().getAssets();
        } else {
            return super.getAssets();
        }
    }

    private void showError(Throwable throwable) throws Throwable {
        String msg = throwable.getMessage();
        toast(msg);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is overridable, so subclasses swap the layout while reusing all the setup
        // below.
        setContentView(getLayoutId());
        initTitleBar("");
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        startFromIncome = intent.getBooleanExtra("startFromIncome", false);
        AbsNimLog.e("mylog", url);
        // The extra defaults to 0, so when it is absent the position is 1.
        position = intent.getIntExtra("position", 0) + 1;
        activity = this;
        // Order matters: initData uses webView, titleBar and progressBar found by initViews, and
        // loadUrl needs the WebView already configured.
        initViews();
        initData();
        loadUrl(url);

        // Bridge events are delivered on the main thread and the subscription ends at DESTROY, so
        // onWebJsEvent can touch views directly.
        RxBus.getInstance()
                .toObservable(WebJsBeanInfoWrapper.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onWebJsEvent(o));

        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCertificationResultEvent(CertificationResultEvent event) {
        int status = event.getStatus();
        // The integer status is spliced into a call to the page's renderByStatus function.
        webView.evaluateJavascript("renderByStatus(" + status + ")", null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPlatformShare(Platform platform) {
        // Sharing happens only after the page has supplied jsBeanInfo through the bridge;
        // otherwise the call does nothing. An error toasts its message, and success toasts the
        // returned string and reloads the page.
        if (jsBeanInfo != null) {
            ShareModel.get()
                    .shareH5(jsBeanInfo.getData(), platform)
                    .compose(RxHelper.handleSchedulers())
                    .doOnError(e -> showError(e))
                    .subscribe(s -> reloadWithMessage(s));
        }
    }

    private void reloadWithMessage(String msg) throws Throwable {
        toast(msg);
        webView.reload();
    }

    // 右侧按钮加载链接的点击事件
    private void onRightLinkClick(WebJsBeanInfo.DataBean data, View view) {
        webView.loadUrl(data.getLink());
        // The button is hidden after one use. A later bridge event of type 1 makes it visible
        // again.
        view.setVisibility(View.INVISIBLE);
    }

    // 根据数据设置右侧按钮信息
    private void setupRightButton(WebJsBeanInfo.DataBean data) {
        // The type is read from the jsBeanInfo field, which onWebJsEvent sets just before this
        // call. Type 1 shows a link button, type 2 the share icon, and type 3 a routing button.
        // Other values change nothing, and controls shown earlier stay visible.
        switch (jsBeanInfo.getType()) {
            case 1: {
                rightTitleView.setVisibility(View.VISIBLE);
                rightTitleView.setText(data.getTitle());
                rightTitleView.setOnClickListener(view -> {
                    onRightLinkClick(data, view);
                });
                break;
            }
            case 2: {
                shareImage.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                rightTitleView.setVisibility(View.VISIBLE);
                rightTitleView.setText(data.getTitle());
                rightTitleView.setOnClickListener((view) -> {
                    onRouterClick(data, view);
                });
                break;
            }
            default:
                break;
        }
    }

    // 处理路由跳转的点击事件
    private void onRouterClick(WebJsBeanInfo.DataBean data, View view) {
        JumpHelper.jumpByType(this, data.getRouterType(), String.valueOf(data.getRouterVal()));
    }

    private void registerDownloadReceiver(final long ref, final String fileName) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts for other downloads are ignored by comparing their id with
                // ref.
                long downloadRef = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadRef == ref) {
                    String filePath = picturesPath + "/" + fileName;

                    try {
                        // Asks the media scanner to index the file and also inserts it into
                        // MediaStore. A failure in either step is only logged, and the success
                        // toast still shows.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                        MediaStore.Images.Media.insertImage(getContentResolver(), picturesPath, fileName, "H5保存图片");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showToast("保存图片成功,存储路径" + filePath);
                }
            }
        };
        // Each saved image registers its own receiver. The downloadReceiver field holds only the
        // most recently registered one.
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        WebView.HitTestResult result = webView.getHitTestResult();
        // Only plain images and images inside links get the save item, added as item id 1 in group
        // 0.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.add(0, 1, 0, "保存图片")
                    .setOnMenuItemClickListener(item -> checkAndSaveImage(result, item));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareViewRedError(String message) {
        toast(message);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean isStartFromIncome() {
        return startFromIncome;
    }

    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For the single-URI path, a cancelled result or a missing intent delivers null to the
        // callback.
        if (requestCode == 5173) {

            if (fileCallback == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;

        } else if (requestCode == 5174) {
            if (fileArrayCallback == null) {
                return;
            }

            // parseResult yields null on cancel, which still completes the callback and releases
            // the page's file input.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            fileArrayCallback.onReceiveValue(results);
            fileArrayCallback = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaroPayResultEvent(PayResultEvent event) {
        // The pay code is passed as an integer to the page's taroPayResultCallback. Nothing is
        // sent when the view has not been created.
        if (webView != null) {
            int code = event.getCode();
            webView.evaluateJavascript("taroPayResultCallback(" + code + ")", null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecieveNeedRefreshWebView(WebViewRefreshEvent event) {
        // Reloads the original launch URL rather than currentUrl. An empty launch URL leaves the
        // page unchanged.
        if (StringUtil.isEmpty(url)) return;
        loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            // With history available it goes back, unless the last intercepted URL is the
            // pay-success page; in that case it finishes instead. Without history, the default
            // back handling runs.
            if (TextUtils.isEmpty(currentUrl) || !currentUrl.contains("modules/nobles/paySuccess.html")) {
                webView.goBack();
                return;
            }
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Stops pending progress ticks before teardown. Nulling handler makes the guard skip
            // this block on any later pass.
            handler.removeCallbacks(progressRunnable);
            progressRunnable = null;
            handler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_share: {
                ShareDialog shareDialog = new ShareDialog(this);
                // Uses share type 4 with this activity as the listener. The dialog shows only
                // while the window has focus, so a tap without focus does nothing.
                shareDialog.setShareType(4);
                shareDialog.setShareListener(this);
                if (hasWindowFocus()) {
                    shareDialog.show();
                }
                break;
            }
        }
    }

    /**
     * The four ShareDialog callbacks each forward this activity to a matching ShareListenerHelper
     * call.
     */
    @Override
    public void onBroadcast() {
        ShareListenerHelper.registerShareListener(this);
    }

    @Override
    public void onReport() {
        ShareListenerHelper.detachShareListener(this);
    }

    @Override
    public void onInAppShare() {
        ShareListenerHelper.attachShareListener(this);
    }

    @Override
    public void onDelete() {
        ShareListenerHelper.unregisterShareListener(this);
    }
}
