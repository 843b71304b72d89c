package com.minevo.doudou.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.hms.support.common.ActivityMgr;
import com.minevo.doudou.utils.ActivityStack;
import com.minevo.xchat_android_core.Env;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.interceptor.ParamsInterceptor;
import com.minevo.xchat_android_core.PreferencesUtils;
import com.minevo.xchat_android_library.CommonApplication;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.DeviceIdUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;
import com.minevo.xchat_android_library.utils.log.LogUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: sets up the base config, the backend address and the network client, the
 * activity stack, and (once the user has agreed to the privacy policy) the IM SDK.
 */
public class XChatApplication extends CommonApplication {

    /** System property that points the app at another backend, e.g. http://127.0.0.1:8080/ */
    public static final String SERVER_PROPERTY = "doudou.server";

    private static final String TAG = "XChatApplication";

    private static XChatApplication instance;

    private boolean sdkInitialised;

    public static XChatApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        BasicConfig.INSTANCE.setAppContext(this);
        BasicConfig.INSTANCE.setDebuggable(debuggable);
        BasicConfig.INSTANCE.setChannel(ChannelReaderUtil.getChannel(this));

        initUri(debuggable);
        initHttp(debuggable);
        // Requests subscribed without an error callback report their failures here instead of
        // crashing the app; the screens already show their own error state.
        RxJavaPlugins.setErrorHandler(throwable -> LogUtils.logException(TAG, throwable));

        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        ActivityMgr.INST.init(this);
        com.minevo.doudou.reciever.ConnectiveChangedReceiver.getInstance().init(this);

        // A stored true means the privacy dialog is still pending; the SDKs then wait for
        // SplashActivity, which calls setWebViewDataSuffix once the user agrees.
        if (!PreferencesUtils.readAgreement()) {
            initSdk();
        }
    }

    private void initUri(boolean debuggable) {
        UriProvider.init(debuggable ? Env.UriSetting.Test : Env.UriSetting.Product, UriProvider.JAVA_WEB_URL);
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            UriProvider.initDevUri(server);
        }
    }

    private void initHttp(boolean debuggable) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("os", "android");
        commonParams.put("osVersion", Build.VERSION.RELEASE);
        commonParams.put("model", Build.MODEL);
        commonParams.put("appVersion", getVersionName());
        commonParams.put("channel", BasicConfig.INSTANCE.getChannel());
        commonParams.put("deviceId", DeviceIdUtils.getDeviceId(this));
        RxNet.init(this)
                .setDebug(debuggable)
                .setBaseUrl(UriProvider.JAVA_WEB_URL)
                .addInterceptor(new ParamsInterceptor(commonParams))
                .build();
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The IM SDK and its UI kit; runs once, after the privacy policy was agreed.
     */
    private synchronized void initSdk() {
        if (sdkInitialised) {
            return;
        }
        sdkInitialised = true;
        NIMClient.init(this, null, null);
        NimUIKit.init(this);
        // enters the public hall's chat room whenever the signed-in user's profile is ready
        com.minevo.xchat_android_core.public_chat_hall.model.PublicChatHallModel.get();
        // loads the wallet whenever the signed-in user's profile is ready (the gift dialogs read it)
        com.minevo.xchat_android_core.pay.PayModel.get();
        // turns custom P2P notices (lottery, level-up, rank change, hall recommend) and recent-contact changes into events
        com.minevo.xchat_android_core.manager.IMMessageManager.get().init();
    }

    /**
     * Gives WebViews of other processes their own data directory (Android 9+ refuses to share
     * one), then runs the SDK init that waited for the privacy agreement.
     */
    public void setWebViewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (processName != null && !context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        initSdk();
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
