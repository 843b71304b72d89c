/*
 * Builds the register-install request and applies the server's reply to stored preferences. The
 * constructor puts an optional link click id into the post body and hands it to populateParams. A
 * JSON error there sets initFailed instead of throwing. processResponse clears the one-shot link,
 * app link, push and intent values. It saves the returned link, identity, close flag and device
 * id, keeps filtered first-session parameters, and broadcasts code 40204 when those arrive. It
 * then marks the SDK initialized and the session started.
 */
package com.microquation.linkedme.android.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.permission.broadcast.IntentRouter;
import com.microquation.linkedme.android.request.buffer.ServerResponse;
import com.microquation.linkedme.android.util.AppInfoField;
import com.microquation.linkedme.android.util.DeviceInfo;
import com.microquation.linkedme.android.builder.DeviceInfoStore;
import com.microquation.linkedme.android.util.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册安装
 */
public class InstallRequest extends BaseRequest {

    public InstallRequest(Context context, DeviceInfo deviceInfo, String linkKey) {
        super(context, RequestType.RegisterInstall.getKey());

        JSONObject post = new JSONObject();

        try {
            // linkKey must be non-null; an empty string leaves the link click id out of the post
            // body.
            if (!linkKey.equals("")) {
                post.put(AppInfoField.LinkClickID.getKey(), linkKey);
            }
            populateParams(post);
        } catch (JSONException ex) {
            ex.printStackTrace();
            // Marks the request as unusable rather than letting the JSON error escape the
            // constructor.
            this.initFailed = true;
        }
    }

    public InstallRequest(String requestType, JSONObject post, Context context) {
        super(requestType, post, context);
    }

    /**
     * Errors are ignored, so a failed install leaves every stored preference as it was.
     */
    @Override
    public void onRequestError(int errorCode, String errorMessage) {
    }

    /**
     * 请求成功后后续逻辑
     */
    @Override
    public void processResponse(ServerResponse response, LinkedME linkedME) {
        try {
            JSONObject result = response.getObject();
            prefHelper.setLink(result.optString(AppInfoField.LKME_LINK.getKey()));
            prefHelper.setLinkClickIdentifier("");
            prefHelper.setAppLink("");
            prefHelper.setPushIdentifier("");
            prefHelper.setExternalIntentUri("");
            boolean close =
                    result.optInt(AppInfoField.LKME_CLOSE_ENABLE.getKey(), 0) == 1;
            prefHelper.setCloseEnable(close);
            prefHelper.setIdentity(result.optString(AppInfoField.LKME_IDENTITY.getKey()));
            boolean clickedReferrableUrl =
                    result.optBoolean(AppInfoField.LKME_CLICKED_LINKEDME_LINK.getKey());
            // Install parameters are saved only for a clicked link with no stored referrer and a
            // session status of 1; otherwise earlier install parameters are kept.
            if (clickedReferrableUrl && TextUtils.equals(prefHelper.getReferrer(), "")
                    && prefHelper.getSessionStatus() == 1) {
                // This JSONObject constructor copies only those listed names that exist in the
                // reply, so the stored string holds at most these four keys.
                JSONObject firstParams = new JSONObject(result,
                        new String[]{AppInfoField.LKME_IS_FIRST_SESSION.getKey(),
                                AppInfoField.LKME_CLICKED_LINKEDME_LINK.getKey(),
                                AppInfoField.DeviceFingerprintID.getKey(),
                                AppInfoField.Params.getKey()});
                prefHelper.setInstallParams(firstParams.toString());
            }

            // Session parameters need both the first-session and clicked-link keys; without them
            // the stored session parameters are cleared below.
            if (result.has(AppInfoField.LKME_IS_FIRST_SESSION.getKey())
                    && result.has(AppInfoField.LKME_CLICKED_LINKEDME_LINK.getKey())) {
                JSONObject filterParams = new JSONObject(result, new String[]{
                        AppInfoField.LKME_IS_FIRST_SESSION.getKey(),
                        AppInfoField.LKME_CLICKED_LINKEDME_LINK.getKey(),
                        AppInfoField.DeviceFingerprintID.getKey(),
                        AppInfoField.Params.getKey()});
                prefHelper.setSessionParams(filterParams.toString());
                Intent intent = new Intent();
                intent.setAction("cc.linkedme.linkpage.MAIN_ACTION");
                intent.putExtra("code", 40204);
                IntentRouter.getInstance(LinkedME.getInstance().getAppContext())
                        .sendBroadcast(intent);
            } else {
                prefHelper.setSessionParams("");
            }

            DeviceInfoStore.getInstance(LinkedME.getInstance().getAppContext())
                    .setDeviceId(result.optString(AppInfoField.LKME_DEVICE_ID.getKey()));

            // These marks run last, so any exception thrown earlier skips them and the catch only
            // prints the trace.
            prefHelper.markInitialized();
            prefHelper.markSessionStarted();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean shouldSkipRequest(Context context) {
        // The request is skipped exactly when the base isSkippable check returns false.
        return !super.isSkippable(context);
    }

    @Override
    public boolean isBlockingRequest() {
        return false;
    }
}
