/*
 * Produces a device identifier that stays the same across calls by storing it in the private
 * "device_id.xml" preferences on first use. The first call derives a name-based UUID from the
 * platform ANDROID_ID, or a random UUID when that ID equals one fixed value. Later calls read the
 * stored string back.
 */
package com.minevo.xchat_android_library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 获取设备号
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        UUID deviceId = null;
        // The class lock stops two threads from each generating and storing a different ID on
        // first use.
        synchronized (DeviceIdUtils.class) {
            //生成的uuid保存在SharedPreferences中
            SharedPreferences sharedPreferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
            String uuid = sharedPreferences.getString("device_id", null);
            if (uuid != null) {
                deviceId = UUID.fromString(uuid);
            } else {
                final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                //androidid为9774d56d682e549c时不可用，改用随机UUID
                if (!"9774d56d682e549c".equals(androidId)) {
                    deviceId = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                } else {
                    deviceId = UUID.randomUUID();
                }
                sharedPreferences.edit().putString("device_id", deviceId.toString()).apply();
            }
        }
        return deviceId == null ? "" : deviceId.toString();
    }

}
