/*
 * Persists login data, startup and splash data, search history and assorted UI flags in one
 * private SharedPreferences file. Objects go through a shared Gson instance: saveObject writes
 * them as JSON, and readObject parses them back or returns null for a missing, empty or unparsable
 * entry, so callers of those read methods must handle null. Plain flags, times and paths are
 * stored as typed entries, each read with its own default. Per-user and per-room entries are keyed
 * by a prefix plus the id. Every write uses apply, which updates the in-memory value at once and
 * saves to disk in the background.
 */
package com.minevo.xchat_android_core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minevo.xchat_android_core.auth.entity.AccountInfo;
import com.minevo.xchat_android_core.auth.entity.ThirdUserInfo;
import com.minevo.xchat_android_core.auth.entity.TicketInfo;
import com.minevo.xchat_android_core.initial.SplashComponent;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地缓存: 账号、票据、初始化信息和一些开关, 以json存在SharedPreferences里
 */
public class DemoCache {

    private static final String PREF_NAME = "demo_cache";
    private static final String KEY_ACCOUNT_INFO = "account_info";
    private static final String KEY_TICKET_INFO = "ticket_info";
    private static final String KEY_THIRD_USER_INFO = "third_user_info";
    private static final String KEY_INIT_INFO = "init_info";
    private static final String KEY_INIT_INFO_TIME = "init_info_saving_time";
    private static final String KEY_SPLASH_INFO = "splash_info";
    private static final String KEY_SPLASH_PICTURE = "splash_picture";
    private static final String KEY_RED_PACKAGE = "red_package";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_SHOW_RANK_DIALOG = "show_rank_dialog";
    private static final String KEY_SHOW_PURCHASE_DIALOG = "show_purchase_dialog";
    private static final String KEY_SHOW_BALL_BOX_DIALOG = "show_ball_box_dialog";
    private static final String KEY_SHARE_ROOM = "share_room";
    private static final String KEY_NOTICE_RANK_CHANGED = "notice_rank_changed";
    /**
     * A prefix: the room uid is appended, so each room gets its own entry, e.g.
     * notice_room_setting_1001.
     */
    private static final String KEY_NOTICE_ROOM_SETTING = "notice_room_setting_";
    private static final String KEY_TEEN_MODE_HINT_TIME = "teen_mode_hint_time_";

    private static final Gson GSON = new Gson();

    /**
     * Looked up on every call from the application context that BasicConfig provides; the platform
     * returns the same instance for the same name.
     */
    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static void saveObject(String key, Object value) {
        // Putting a null string removes the key, so a later read returns null.
        prefs().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    private static <T> T readObject(String key, Type type) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson needs the full generic Type for collections, which is why readRedPackage and
            // readSearchHistory pass a TypeToken instead of a class.
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            // Corrupt or incompatible JSON is treated as absent rather than thrown to the caller.
            return null;
        }
    }

    public static void saveCurrentAccountInfo(AccountInfo accountInfo) {
        saveObject(KEY_ACCOUNT_INFO, accountInfo);
    }

    public static AccountInfo readCurrentAccountInfo() {
        return readObject(KEY_ACCOUNT_INFO, AccountInfo.class);
    }

    public static void saveTicketInfo(TicketInfo ticketInfo) {
        saveObject(KEY_TICKET_INFO, ticketInfo);
    }

    public static TicketInfo readTicketInfo() {
        return readObject(KEY_TICKET_INFO, TicketInfo.class);
    }

    public static void saveThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        saveObject(KEY_THIRD_USER_INFO, thirdUserInfo);
    }

    public static void saveInitInfo(InitInfo initInfo) {
        saveObject(KEY_INIT_INFO, initInfo);
    }

    public static InitInfo readInitInfo() {
        return readObject(KEY_INIT_INFO, InitInfo.class);
    }

    public static void saveInitInfoSavingTime(long time) {
        prefs().edit().putLong(KEY_INIT_INFO_TIME, time).apply();
    }

    public static long readInitInfoSavingTime() {
        // Returns 0 when no time has ever been saved.
        return prefs().getLong(KEY_INIT_INFO_TIME, 0);
    }

    public static void saveSplashInfo(SplashComponent splashComponent) {
        saveObject(KEY_SPLASH_INFO, splashComponent);
    }

    public static SplashComponent readSplashInfo() {
        return readObject(KEY_SPLASH_INFO, SplashComponent.class);
    }

    public static void saveSplashPicture(String path) {
        prefs().edit().putString(KEY_SPLASH_PICTURE, path).apply();
    }

    public static String readSplashPicture() {
        // Returns an empty string, not null, when no path has been saved.
        return prefs().getString(KEY_SPLASH_PICTURE, "");
    }

    /**
     * 已领取的红包: 红包id -> 领取时间
     */
    public static Map<String, Long> readRedPackage() {
        Map<String, Long> map = readObject(KEY_RED_PACKAGE, new TypeToken<HashMap<String, Long>>() {
        }.getType());
        // A missing or unreadable entry gives a fresh empty map, so callers can use the result
        // without a null check.
        return map == null ? new HashMap<>() : map;
    }

    public static List<String> readSearchHistory() {
        // Unlike readRedPackage, this returns null when nothing is stored.
        return readObject(KEY_SEARCH_HISTORY, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * 最新的搜索放在最前, 去重, 最多保留max条
     */
    public static void saveSearchHistory(String text, int max) {
        List<String> list = readSearchHistory();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Removing any existing copy first keeps entries unique: saving b into [a, b, c] gives [b,
        // a, c].
        list.remove(text);
        list.add(0, text);
        // Trims from the end: with max 2, [b, a, c] becomes [b, a]. A max of 0 or less empties the
        // list, including the new text.
        while (list.size() > max) {
            list.remove(list.size() - 1);
        }
        saveObject(KEY_SEARCH_HISTORY, list);
    }

    public static void clearSearchHistory() {
        prefs().edit().remove(KEY_SEARCH_HISTORY).apply();
    }

    public static boolean readShowRankDialog() {
        // Defaults to true, so the dialog shows until false has been saved.
        return prefs().getBoolean(KEY_SHOW_RANK_DIALOG, true);
    }

    public static void saveShowRankDialog(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_RANK_DIALOG, show).apply();
    }

    public static boolean readPurchaseDialog() {
        return prefs().getBoolean(KEY_SHOW_PURCHASE_DIALOG, true);
    }

    public static void saveShowPurchaseDialog(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_PURCHASE_DIALOG, show).apply();
    }

    public static boolean readBallBoxDialog() {
        return prefs().getBoolean(KEY_SHOW_BALL_BOX_DIALOG, true);
    }

    public static void saveShowBallBoxDialog(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_BALL_BOX_DIALOG, show).apply();
    }

    public static boolean readShareRoom() {
        // Defaults to false, unlike the dialog flags above.
        return prefs().getBoolean(KEY_SHARE_ROOM, false);
    }

    public static void saveShareRoom(boolean shared) {
        prefs().edit().putBoolean(KEY_SHARE_ROOM, shared).apply();
    }

    public static boolean noticeRankChanged() {
        return prefs().getBoolean(KEY_NOTICE_RANK_CHANGED, true);
    }

    public static void setNoticeRankChanged(boolean notice) {
        prefs().edit().putBoolean(KEY_NOTICE_RANK_CHANGED, notice).apply();
    }

    /**
     * 房间设置提示是否已经提示过
     */
    public static boolean noticeRoomSetting(long roomUid) {
        // Once saveNoticeRoomSetting has run for a room this stays true, since nothing in this
        // class writes false for that key.
        return prefs().getBoolean(KEY_NOTICE_ROOM_SETTING + roomUid, false);
    }

    public static void saveNoticeRoomSetting(long roomUid) {
        prefs().edit().putBoolean(KEY_NOTICE_ROOM_SETTING + roomUid, true).apply();
    }

    public static long readTeenModeHintTime(long uid) {
        // Returns 0 when no hint time has been saved for this uid.
        return prefs().getLong(KEY_TEEN_MODE_HINT_TIME + uid, 0);
    }

    public static void saveTeenModeHintTime(long uid, long time) {
        prefs().edit().putLong(KEY_TEEN_MODE_HINT_TIME + uid, time).apply();
    }
}
