/*
 * Passes every Xiaomi push command result to the base receiver, then picks out successful
 * registrations and writes their registration id to the logger and to the local statistics file.
 */
package com.minevo.doudou.push;

import android.content.Context;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.minevo.xchat_android_core.statistic.StatisticManager;

import java.util.List;

/**
 * 小米Push相应接受者
 */
public class MiPushReceiver extends MiPushMessageReceiver {

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        Logger.i("小米推送....");
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();

        // Only the "register" command with result code 0 is handled, and its first argument is
        // read as the registration id.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                String mRegID = arguments.get(0);//获取regID，注册成功。
                Logger.i("mRegID:" + mRegID);
                StatisticManager.Instance().logToLocalFile("mRegID:" + mRegID);

            }
        }
    }
}
