/*
 * Keeps a record of the last upgrade prompt in shared preferences as JSON: the version, how many
 * times it was shown, and when. The record decides whether to prompt again. Callers read it with
 * getCache, decide with shouldShowUpdate, then save with recordShow. A new version resets the
 * count. The same version is prompted at most once per calendar day until its count reaches
 * remindDays.
 */
package app.upgrade.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mango.core.upgrade.bean.UpgradeRecord;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.minevo.xchat_android_core.utils.SharedPreferenceUtils;

import java.util.Calendar;
import java.util.Objects;

public class UpgradeDialogCache {
    //更新弹窗 次数 ,获得缓存的次数
    private static final String APP_UPGRADE_DIALOG_COUNT = "app_upgrade_dialog_count";

    public static UpgradeRecord getCache() {
        UpgradeRecord record = null;
        try {
            // A missing key yields the empty default and leaves the result null, and malformed
            // JSON is caught and also returns null.
            String cache = (String) SharedPreferenceUtils.get(APP_UPGRADE_DIALOG_COUNT, "");
            LogUtil.print("getCache=" + cache);
            if (!TextUtils.isEmpty(cache)) {
                record = new Gson().fromJson(cache, UpgradeRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    public static boolean shouldShowUpdate(UpgradeRecord cache, String serverVersion, int remindDays) {
        // No record means nothing has been shown yet, so prompting is allowed, while an empty
        // server version blocks it.
        if (cache == null) return true;
        try {
            if(TextUtils.isEmpty(serverVersion)) return false;
            if (!Objects.equals(serverVersion, cache.getVersion())) {
                // 有更新的版本
                LogUtil.print("more new version and need updateDialog");
                return true;
            }


            // With remindDays 3, a record that already has count 3 for this version is not
            // prompted again.
            if (cache.getCount() >= remindDays) {
                LogUtil.print("cacheCount more than " + remindDays);
                return false;
            }

            long showTime = cache.getShowTime();//弹窗时间（时间戳）
            if (isDayBefore(showTime)) {
                LogUtil.print("isTomorrow and need updateDialog");
                return true;
            }

            LogUtil.print("today has show updateDialog");
            return false;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while reading the record falls through to showing the prompt.
        return true;
    }

    //showTime 时间戳
    public static boolean isDayBefore(long showTime) {
        // Compares local calendar dates, not elapsed time: a show at 23:59 yesterday counts as
        // before today, one at 00:01 today does not, and a future showTime returns false.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(showTime);
        int showYear = calendar.get(Calendar.YEAR);
        int showMonth = calendar.get(Calendar.MONTH);
        int showDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (year > showYear) return true;
        if (year == showYear) {
            if (month > showMonth) return true;
            if (month == showMonth) {
                if (day > showDay) return true;
            }
        }

        return false;
    }

    public static void recordShow(UpgradeRecord cache, String serverVersion) {
        try {
            if(TextUtils.isEmpty(serverVersion)) return;
            // A null record starts fresh, and a version switch resets the count to 0 before the
            // increment, so the first show of a new version stores count 1.
            if (cache == null) cache = new UpgradeRecord();

            if (!Objects.equals(cache.getVersion(), serverVersion)) {
                LogUtil.print("[cacheVersion=" + cache.getVersion() + ", netVersion=" + serverVersion + ", to set count=0]");
                cache.setCount(0);
            }
            cache.setCount(cache.getCount() + 1);
            cache.setShowTime(System.currentTimeMillis());
            cache.setVersion(serverVersion);

            String json = new Gson().toJson(cache);
            LogUtil.print(json);
            SharedPreferenceUtils.put(APP_UPGRADE_DIALOG_COUNT, json);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
