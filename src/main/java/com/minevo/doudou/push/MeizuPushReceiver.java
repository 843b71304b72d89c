/*
 * Passes Meizu push registration callbacks on to the base receiver. When a registration status
 * arrives, its push id is also written to the logger and to the local statistics file.
 */
package com.minevo.doudou.push;

import android.content.Context;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;
import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_core.statistic.StatisticManager;

public class MeizuPushReceiver extends MeiZuPushReceiver {
    @Override
    public void onRegister(Context context, String pushid) {
        super.onRegister(context, pushid);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {
        // The base handling runs first, so logging the id never replaces it.
        super.onRegisterStatus(context, status);
        Logger.i("魅族推送ID:" + status.getPushId());
        StatisticManager.Instance().logToLocalFile("魅族推送ID:" + status.getPushId());
    }
}
