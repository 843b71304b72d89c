/*
 * Keeps app-level flags and the stored agreement version in a private SharedPreferences file of
 * its own, separate from DemoCache. Each setting is one typed entry that is read with its own
 * default and written with apply.
 */
package com.minevo.xchat_android_core;

import android.content.Context;
import android.content.SharedPreferences;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

/**
 * 应用级开关: 隐私协议、登录协议勾选、房间引导等
 */
public class PreferencesUtils {

    private static final String PREF_NAME = "preferences_utils";
    private static final String KEY_AGREEMENT = "agreement";
    private static final String KEY_NEW_AGREEMENT_VERSION = "new_agreement_version";
    private static final String KEY_LOGIN_AGREEMENT = "login_agreement";
    private static final String KEY_ROOM_GUIDE = "room_guide";
    private static final String KEY_FIRST_QQ = "first_qq";

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * true: 还需要弹出隐私协议弹窗; 同意后保存为false
     */
    public static boolean readAgreement() {
        return prefs().getBoolean(KEY_AGREEMENT, true);
    }

    public static void setAgreement(boolean needShow) {
        prefs().edit().putBoolean(KEY_AGREEMENT, needShow).apply();
    }

    public static float readNewAgreementVersion() {
        // Returns 0 until a version has been saved. A float lets fractional versions such as 1.5
        // be stored.
        return prefs().getFloat(KEY_NEW_AGREEMENT_VERSION, 0f);
    }

    public static void setNewAgreementVersion(float version) {
        prefs().edit().putFloat(KEY_NEW_AGREEMENT_VERSION, version).apply();
    }

    public static boolean checkLoginAgreement() {
        // Defaults to false, so the login agreement starts unchecked until setLoginAgreement(true)
        // is called.
        return prefs().getBoolean(KEY_LOGIN_AGREEMENT, false);
    }

    public static void setLoginAgreement(boolean checked) {
        prefs().edit().putBoolean(KEY_LOGIN_AGREEMENT, checked).apply();
    }

    public static boolean showRoomGuide() {
        // Defaults to true, so the guide shows until false is saved.
        return prefs().getBoolean(KEY_ROOM_GUIDE, true);
    }

    public static void setRoomGuide(boolean show) {
        prefs().edit().putBoolean(KEY_ROOM_GUIDE, show).apply();
    }

    public static void setFristQQ(boolean first) {
        prefs().edit().putBoolean(KEY_FIRST_QQ, first).apply();
    }
}
