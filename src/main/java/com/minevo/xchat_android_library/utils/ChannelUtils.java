/*
 * Returns the channel configured in BasicConfig, falling back to "official" when that value is
 * null or empty.
 */
package com.minevo.xchat_android_library.utils;

import android.text.TextUtils;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

public class ChannelUtils {
    public static String getChannelName() {
        String channel = BasicConfig.INSTANCE.getChannel();

        if (TextUtils.isEmpty(channel)) {
            channel = "official";
        }
        return channel;
    }
}
