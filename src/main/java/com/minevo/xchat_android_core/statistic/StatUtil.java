/*
 * Sends an event with a label to MobclickAgent, logging an error first when eventId is longer than
 * 30 characters, but still sending it.
 */
package com.minevo.xchat_android_core.statistic;

import com.umeng.analytics.MobclickAgent;
import com.minevo.xchat_android_library.utils.LogUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

public class StatUtil {
    /**
     * 友盟的事件类统计
     */
    public static void onEvent(String eventId, String label) {
        if (eventId.length() > 30) {
            LogUtils.error(eventId + "长度大于30,请修改,否则有可能无法正确统计");
        }
        //友盟事件统计
        MobclickAgent.onEvent(BasicConfig.INSTANCE.getAppContext(), eventId, label);
    }
}
