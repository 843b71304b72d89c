/*
 * Builds the register-open request and applies the server's reply to stored preferences. Reply
 * handling follows the same steps as InstallRequest, with three differences. Install parameters
 * leave out the device fingerprint id. No device id is stored and the SDK is not marked
 * initialized or session-started. When logging is enabled, a reply flagged as a test link also
 * sends a 40202 broadcast.
 */
package com.microquation.linkedme.android.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.logging.LinkLogger;
import com.microquation.linkedme.android.permission.broadcast.IntentRouter;
import com.microquation.linkedme.android.request.buffer.ServerResponse;
import com.microquation.linkedme.android.util.AppInfoField;
import com.microquation.linkedme.android.util.DeviceInfo;
import com.microquation.linkedme.android.util.RequestType;

import org.json.JSONObject;

public class OpenRequest extends BaseRequest {
    public OpenRequest(Context context, DeviceInfo deviceInfo) {
        super(context, RequestType.RegisterOpen.getKey());
        JSONObject post = new JSONObject();

        // The post starts empty; unlike the install request, no link click id is added.
        populateParams(post);
    }

    public OpenRequest(String requestType, JSONObject params, Context context) {
        super(requestType, params, context);
    }

    /**
     * Errors are ignored and leave stored preferences unchanged.
     */
    @Override
    public void onRequestError(int errorCode, String errorMessage) {
    }

    @Override
    public void processResponse(ServerResponse response, LinkedME linkedME) {
        try {
            // The link click id is cleared before the reply is even read.
            prefHelper.setLinkClickIdentifier("");
            JSONObject respJsonObj = response.getObject();
            prefHelper.setAppLink("");
            prefHelper.setPushIdentifier("");
            prefHelper.setExternalIntentUri("");
            prefHelper.setIdentity(respJsonObj.optString(AppInfoField.LKME_IDENTITY.getKey()));
            boolean close =
                    respJsonObj.optInt(AppInfoField.LKME_CLOSE_ENABLE.getKey(), 0) == 1;
            prefHelper.setCloseEnable(close);
            boolean clickedReferrableUrl =
                    respJsonObj.optBoolean(AppInfoField.LKME_CLICKED_LINKEDME_LINK.getKey());
            // Install parameters are written only for a clicked link, an empty stored referrer and
            // session status 1; the copy keeps three keys, without the device fingerprint id.
            if (clickedReferrableUrl && TextUtils.equals(prefHelper.getReferrer(), "")
                    && prefHelper.getSessionStatus() == 1) {
                JSONObject firstParams = new JSONObject(respJsonObj, new String[]{
                        AppInfoField.LKME_IS_FIRST_SESSION.getKey(),
                        AppInfoField.LKME_CLICKED_LINKEDME_LINK.getKey(),
                        AppInfoField.Params.getKey()});
                prefHelper.setInstallParams(firstParams.toString());
            }

            // Both keys must be present; otherwise the stored session parameters are cleared, and
            // code 40204 is broadcast only when they are present.
            if (respJsonObj.has(AppInfoField.LKME_IS_FIRST_SESSION.getKey())
                    && respJsonObj.has(AppInfoField.LKME_CLICKED_LINKEDME_LINK.getKey())) {
                JSONObject filterParams = new JSONObject(respJsonObj, new String[]{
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

            // Code 40202 is sent only when logging is on and the reply flags a test link; a
            // missing flag reads as false.
            if (LinkLogger.isLoggingEnabled() && respJsonObj.optBoolean(AppInfoField.LKME_IS_TEST_URL.getKey())) {
                Intent intent = new Intent();
                intent.setAction("cc.linkedme.linkpage.MAIN_ACTION");
                intent.putExtra("code", 40202);
                IntentRouter.getInstance(LinkedME.getInstance().getAppContext())
                        .sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Any failure while applying the reply is printed and swallowed, so the steps after it
            // do not run.
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldSkipRequest(Context context) {
        // Skipped exactly when the base isSkippable check returns false, as for the install
        // request.
        return !super.isSkippable(context);
    }

    @Override
    public boolean isBlockingRequest() {
        return false;
    }
}
