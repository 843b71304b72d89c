/*
 * Exposes methods that page JavaScript can call once an instance is added to a WebView, as
 * SimpleWebViewActivity does under the name androidJsObj. The getters all return strings: the
 * identity values are empty, while version, channel and a JSON device summary come from the
 * application package. WebView invokes these methods on its own background thread, not the main
 * thread.
 */
package com.minevo.doudou.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.minevo.doudou.application.XChatApplication;
import com.minevo.xchat_android_library.utils.VersionUtil;

public class JsBridge {
    private final static String TAG = "JsBridge";
    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getUid() {
        // Returns an empty string, as getTicket and getDeviceId also do.
        return "";
    }

    @JavascriptInterface
    public String getTicket() {
        return "";
    }

    @JavascriptInterface
    public String getDeviceId() {
        return "";
    }

    @JavascriptInterface
    public void closeWebView() {
        // Only an Activity context can be finished; any other context makes this call do nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public String getAppVersion() {
        return VersionUtil.getVersionName(context);
    }

    @JavascriptInterface
    public String getChannel() {
        String channel = ChannelReaderUtil.getChannel(XChatApplication.getInstance());
        // A null or empty channel is reported as official.
        if (TextUtils.isEmpty(channel)) {
            channel = "official";
        }
        return channel;
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        JSONObject json = new JSONObject();
        json.put("os", "android");
        json.put("app", "haitang");
        json.put("appVersion", VersionUtil.getVersionName(context));
        // The version code is sent as a string, so a code of 42 appears as "42" in the JSON, not
        // 42.
        json.put("appVersionCode", String.valueOf(VersionUtil.getVersionCode(context)));
        json.put("channel", getChannel());
        Log.e(TAG,"getDeviceInfo: " + json);
        return json.toJSONString();
    }

    @JavascriptInterface
    public void initNav(String json) {
        // Only logs the received JSON; no view or navigation state changes.
        Logger.e("initNav: " + json);
    }
}
