/*
 * Exposes native app features to JavaScript running in a WebView. Pages call the annotated methods
 * to read the login uid and ticket, device and room data, open native screens, pay through Alipay,
 * share, run face verification and record audio. Results go back in three ways: as return values,
 * as EventBus or RxBus events, or through the global page function clientAlipayCallback, which is
 * run on the UI thread. The host sets position, and startRecode and stopRecode share the recorder
 * and file fields, so each stop must follow a start.
 */
package com.minevo.doudou.ui.webview;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.realidentity.ALRealIdentityResult;
import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.orhanobut.logger.Logger;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.decoration.view.DecorationStoreActivity;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.ui.im.JumpHelper;
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity;
import com.minevo.doudou.ui.income.activity.MyIncomeActivity;
import com.minevo.doudou.ui.widget.ShareDialog;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.certification.event.CertificationResultEvent;
import com.minevo.xchat_android_core.file.FileModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.pay.model.alipay.AliPayResult;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.share.ShareModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_core.web.bean.WebJsBeanInfo;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.record.ExtAudioRecorder;
import com.minevo.xchat_android_library.record.RecorderConfig;
import com.minevo.xchat_android_library.utils.VersionUtil;
import com.minevo.xchat_android_library.utils.ChannelUtils;
import com.minevo.xchat_android_library.utils.DeviceIdUtils;
import com.minevo.xchat_android_library.utils.DeviceInfoUtils;
import com.minevo.xchat_android_library.utils.LogUtils;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import rp.verify.facade.BiometricsLauncher;

public class WebViewJsBridge {

    private static final String TAG = "WebViewJsBridge";
    /**
     * Used as the context for launching screens, reading system services and building the Alipay
     * task.
     */
    private BaseActivity activity;
    private WebView webView;
    /**
     * Stored by the host through setPosition and read back by the page as a string through
     * getPosition; it is 0 until set.
     */
    private int position;
    //录音对象
    private ExtAudioRecorder audioRecorder;
    /**
     * Output of the recording in progress; it is non-null only between startRecode and the next
     * stopRecode.
     */
    private File audioFile;

    public WebViewJsBridge(WebView webView, BaseActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setPosition(int p) {
        this.position = p;
    }

    @JavascriptInterface
    public int loadingStatus() {
        // Returned as an int flag, 1 when BasicConfig's check mode is on and 0 otherwise.
        return BasicConfig.INSTANCE.isCheck() ? 1 : 0;
    }

    /**
     * 获取wwid
     *
     * @return 用户id
     */
    @JavascriptInterface
    public String getUid() {
        // Returned as a string so a long uid reaches JavaScript exactly, since JavaScript numbers
        // cannot hold every long value.
        return String.valueOf(AuthModel.get().getCurrentUid());
    }


    /**
     * 获取ticket
     *
     * @return ticket，登录后的凭证
     */
    @JavascriptInterface
    public String getTicket() {
        return AuthModel.get().getTicket();
    }

    /**
     * 获取当前设备基本信息
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        // Builds one flat JSON object; ispType, netType and appVersionCode are converted with
        // String.valueOf so the page reads them as strings.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("os", "android");
        jsonObject.put("osVersion", Build.VERSION.RELEASE);
        jsonObject.put("app", "haitang");
        jsonObject.put("ispType", String.valueOf(DeviceInfoUtils.getIspType(activity.getApplicationContext())));
        jsonObject.put("netType", String.valueOf(NetworkUtils.getNetworkType(activity.getApplicationContext())));
        jsonObject.put("model", DeviceInfoUtils.getModel());
        jsonObject.put("appVersion", VersionUtil.getVersionName(activity.getApplicationContext()));
        jsonObject.put("appVersionCode", String.valueOf(VersionUtil.getVersionCode(activity.getApplicationContext())));
        jsonObject.put("deviceId", DeviceIdUtils.getDeviceId(activity.getApplicationContext()));
        jsonObject.put("channel", ChannelUtils.getChannelName());
        return jsonObject.toJSONString();
    }

    @JavascriptInterface
    public String getAppVersion() {
        return VersionUtil.getVersionName(activity.getApplicationContext());
    }

    @JavascriptInterface
    public String getDeviceId() {
        // Uses the application context from BasicConfig rather than the activity's.
        return DeviceIdUtils.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    @JavascriptInterface
    public String getChannel() {
        return ChannelUtils.getChannelName();
    }

    /**
     * 复制文本到手机剪切板
     */
    @JavascriptInterface
    public void clipboardToPhone(final String s) {
        // When activity is null the clipboard stays null, so nothing is copied and no toast is
        // shown.
        ClipboardManager clipboard = null;
        if (activity != null) {
            clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clip = ClipData.newPlainText("text", s);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast("复制成功!");
        }
    }

    @JavascriptInterface
    public void contactSomeOne(String accId) {
        NimP2PMessageActivity.start(activity, accId);
    }

    @JavascriptInterface
    public void jumpAppointPage(String data) {
        Logger.e("jumpAppointPage: " + data);
        // Parses the JSON into the route's type and value; routerVal is passed on as a string
        // whatever its parsed type.
        WebJsBeanInfo.DataBean info = JSON.parseObject(data, WebJsBeanInfo.DataBean.class);
        JumpHelper.jumpByType(activity, info.getRouterType(), String.valueOf(info.getRouterVal()));
    }

    @JavascriptInterface
    public void checkResultFinish(int statusCode) {
        // Forwards the page's status code as a PayResultEvent on the default EventBus.
        EventBus.getDefault().post(new PayResultEvent().setCode(statusCode));
    }

    @JavascriptInterface
    public String getRoomUid() {
        // Returns an empty string when there is no current room or its uid is 0, so the page can
        // test for "".
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo != null && currentRoomInfo.getUid() != 0) {
            return String.valueOf(currentRoomInfo.getUid());
        }
        return "";
    }

    @JavascriptInterface
    public String getPosition() {
        return String.valueOf(position);
    }

    @JavascriptInterface
    public void initNav(String data) {
        // The whole parsed bean is wrapped and posted on RxBus for its subscribers, such as
        // navigation setup.
        WebJsBeanInfo beanInfo = JSON.parseObject(data, WebJsBeanInfo.class);
        RxBus.getInstance().post(new WebJsBeanInfoWrapper().setJsBeanInfo(beanInfo));
    }

    @JavascriptInterface
    public void openFaceLiveness(String verifyToken) {
        Log.d(TAG, "openFaceLiveness() called");
        // The token is passed to the verification SDK unchanged; its callback hands the outcome to
        // onFaceVerifyResult.
        BiometricsLauncher.startWithCallback(activity, verifyToken, (result, message) -> onFaceVerifyResult(result, message));
    }

    /**
     * 人脸认证结果：2-通过，1-失败，-1-未认证，-3-其他
     */
    private void onFaceVerifyResult(ALRealIdentityResult result, String message) {
        // Starts at 2 so the pass branch needs no assignment; for example AUDIT_FAIL gives 1,
        // AUDIT_NOT gives -1 and any other result gives -3.
        int status = 2;
        Log.d(TAG, String.format(Locale.getDefault(), "openFaceLiveness: auit: %s, s: %s", result, message));
        if (result == ALRealIdentityResult.AUDIT_PASS) {
            // On a pass, the cached login user is marked certified in place. If no user is cached,
            // neither the flag nor the redirect happens, but status 2 is still posted.
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            if (userInfo != null) {
                userInfo.setCertified(true);
                // The income redirect happens only when the host is a CommonWebViewActivity opened
                // from the income flow; the web page is then finished.
                if (activity instanceof CommonWebViewActivity && ((CommonWebViewActivity) activity).isFromIncome()) {
                    activity.startActivity(new android.content.Intent(activity, MyIncomeActivity.class));
                    activity.finish();
                }
            }
        } else if (result == ALRealIdentityResult.AUDIT_FAIL) {
            status = 1;
        } else if (result == ALRealIdentityResult.AUDIT_NOT) {
            status = -1;
        } else {
            status = -3;
        }
        // The event is posted for every outcome, including a pass.
        CertificationResultEvent event = new CertificationResultEvent();
        event.setStatus(status);
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void openPersonPage(String data) {
        AbsNimLog.i(TAG, "openPersonPage：" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // A value that is not numeric is logged and ignored, and an empty or null value is
                // skipped before parsing.
                long id = Long.parseLong(data);
                UserProfileLauncher.openUserInfo(activity, id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


    @JavascriptInterface
    public void openPurse() {
        // Only logs the call and opens nothing.
        AbsNimLog.i(TAG, "openPurse：");
    }

    @JavascriptInterface
    public void openRoom(String data) {
        //data 房间号
        AbsNimLog.i(TAG, "openRoom：" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                long id = Long.parseLong(data);
                // Same parsing rule as openPersonPage: a non-numeric room id is ignored.
                AVRoomActivity.startRoomDefault(activity,id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void openDecorateMallPage(int minutes) {
        // Values of 0 or less are ignored; the store opens at index minutes - 1, so 1 selects
        // position 0.
        if(minutes <= 0){
            return;
        }
        DecorationStoreActivity.startAtPosition(activity, AuthModel.get().getCurrentUid(), minutes - 1);
    }

    @JavascriptInterface
    public void openDialogWebview(String url) {
        DialogWebViewActivity.start(activity, url);
    }

    @JavascriptInterface
    public void openChargePage() {
        // No screen is started without an activity.
        if (activity != null) {
            ChargeActivity.start(activity);
        }
    }

    /**
     * 支付宝发送指令
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void requestTarotPay(String payInfo) {
        LogUtils.debug(payInfo);
        // payV2 blocks until the Alipay flow ends, which is allowed here because bridge methods
        // are called off the UI thread.
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payInfo, true);
        AliPayResult tarotPayResult = new AliPayResult(result);

        String tarotPayStatus = tarotPayResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        int statusCode = 0;
        // Looks up a message for the status code and shows it as a toast; a code missing from the
        // map shows nothing.
        String msg = AliPayResult.resultStatusMap.get(tarotPayStatus);
        if (msg != null) {
            ToastUtils.showToast(msg);
        }
        // Only "9000" counts as paid and maps to 1; every other status, cancel included, stays 0.
        if (TextUtils.equals(tarotPayStatus, "9000")) {
            statusCode = 1;
        }
        // Copied into an effectively final local so the Runnable can capture it.
        int finalStatusCode = statusCode;
        // evaluateJavascript must run on the UI thread, so the callback is posted to the WebView.
        webView.post(new Runnable() {
            @Override
            public void run() {
                notifyAlipayCallback(finalStatusCode);
            }
        });
    }

    private void notifyAlipayCallback(int statusCode) {
        // Calls the page's global clientAlipayCallback with 1 or 0; the script's return value is
        // ignored.
        webView.evaluateJavascript("clientAlipayCallback(" + statusCode +")" , null );
    }

    @JavascriptInterface
    public void shareLinkPage(String thirdType) {
        Platform thirdParty = null;
        // Maps the page's share target to a ShareSDK platform; an unknown value leaves it null and
        // nothing is shared.
        switch (thirdType) {
            case "WX":
                thirdParty = ShareSDK.getPlatform(Wechat.NAME);
                break;

            case "wx_Friends":
                thirdParty = ShareSDK.getPlatform(WechatMoments.NAME);
                break;

            case "QQ":
                thirdParty = ShareSDK.getPlatform(QQ.NAME);
                break;

            case "QQ_Friends":
                thirdParty = ShareSDK.getPlatform(QZone.NAME);
                break;

            default:
                break;
        }
        if (null != thirdParty) {
            Bitmap thumbBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_logo);
            // The share runs on the schedulers set by RxHelper, and its outcome is not reported
            // back to the page.
            ShareModel.get().shareApp(thirdParty, thumbBitmap)
                    .compose(RxHelper.handleSchedulers())
                    .subscribe();
        }
    }

    @JavascriptInterface
    public void openSharePage() {
        Log.e(TAG, "openSharePage: ");
        // The dialog opens only inside a CommonWebViewActivity, which also acts as its share
        // listener; type 4 selects the dialog's share mode.
        if (activity != null && activity instanceof CommonWebViewActivity) {
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.setShareType(4);
            shareDialog.setShareListener((CommonWebViewActivity) activity);
            shareDialog.show();
        }

    }

    @JavascriptInterface
    public boolean startRecode() {
        RecorderConfig recorderConfig = new RecorderConfig.Builder()
                .setUseAudioRecord(true) // 使用标准录音接口
                .build();
        // Stops and releases any previous recorder so only one is active; the earlier file
        // reference is replaced below.
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder.release();
        }
        audioRecorder = new ExtAudioRecorder(recorderConfig);
        // Recordings go to a subfolder of the app's external music directory; mkdir creates only
        // this last level.
        File dirFile = new File(activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator + "wewawa");
        if (!dirFile.exists()) {
            boolean mkdirResult = dirFile.mkdir();
            Log.e(TAG, "startRecode: mkdirResult: " + mkdirResult);
        }
        // The millisecond timestamp gives each recording its own name, for example
        // "wewawa-<millis>.wav".
        audioFile = new File(dirFile.getAbsolutePath()
                , "wewawa" + "-" + System.currentTimeMillis() + ".wav");
        Log.i(TAG, "startRecode: myRecAudioFile path: " + audioFile.getAbsolutePath());
        audioRecorder.setOutputPath(audioFile.getAbsolutePath());
        audioRecorder.prepare();
        audioRecorder.start();
        // Returns true whenever the recorder's start call comes back without throwing.
        return true;
    }

    /**
     * 停止语音录制 返回音频url
     */
    @JavascriptInterface
    public String stopRecode() {
        String url = null;
        // With no recording in progress this returns null and touches nothing.
        if (audioRecorder != null && audioFile != null) {
            audioRecorder.stop();
            //录音资源释放
            audioRecorder.release();
            // Both fields are cleared before the upload, so a repeated stop call returns null
            // instead of uploading again.
            audioRecorder = null;
            File recordFile = audioFile;
            audioFile = null;
            // blockingGet waits for the upload on the bridge thread and yields the file's URL; the
            // finally block deletes the local file whether the upload succeeds or throws.
            try {
                //上传音频文件
                url = FileModel.get().uploadFile(recordFile.getAbsolutePath()).blockingGet();
            } finally {
                //删除录音文件
                recordFile.delete();
            }
            Log.i(TAG, "stopRecord: url: " + url);
        }
        // The uploaded URL, or null when no recording was in progress.
        return url;
    }
}
