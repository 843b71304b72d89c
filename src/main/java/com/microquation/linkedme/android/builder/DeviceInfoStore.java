/*
 * Persists SDK settings, device identifiers, session data and timing values as key/value pairs in
 * one private SharedPreferences file, reached through a lazily created shared instance. Each
 * getter reads prefs with a per-key default, such as empty string, 0, false, or a specific
 * fallback like 300 or 5500. Each setter routes through putString, putInt, putLong or putBoolean,
 * which write through the single cached editor and apply. The "AndClear" getters read a value and
 * then overwrite it with an empty string, so a second call returns empty. The date getters stamp
 * the current time on their first read, and needsChecklist and needsGalRefresh compare against
 * those dates using hour- or day-based intervals.
 */
package com.microquation.linkedme.android.builder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 用于存储设备深度信息的类
 */

public class DeviceInfoStore {

    /**
     * SharedPreferences instance for managing preferences
     */
    private SharedPreferences prefs;

    /**
     * SharedPreferences.editor to write to preferences
     */
    private SharedPreferences.Editor editor;

    /**
     * Context the store was created with.
     */
    private Context context;

    /**
     * Instance of the singleton DeviceInfoStore class
     */
    private static DeviceInfoStore instance;

    /**
     * Private, static and never reassigned in this class, so it keeps its initial value and
     * isEnabled returns it unchanged.
     */
    private static boolean enabled = true;

    /**
     * Single preference key shared by isGal and setGal, so both methods read and write the same
     * boolean entry.
     */
    private static String galKey = "lkme_is_gal";

    /**
     * <p>A static method which returns an instance of a {@link DeviceInfoStore} object,
     * either by instantiating on the spot, or returning a previously created instance from
     * memory.</p>
     *
     * @param context A {@link Context} from which to create call.
     * @return A {@link DeviceInfoStore} object associated with the requested application.
     */
    public static DeviceInfoStore getInstance(Context context) {
        // Only the first call's context is kept; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new DeviceInfoStore(context);
        }
        return instance;
    }

    /**
     * <p>Opens the private shared preferences file that backs this store.</p>
     *
     * @param context A {@link Context} from which to create call.
     */
    private DeviceInfoStore(Context context) {
        // Every key lives in this one file opened in private mode, and every getter and setter
        // below goes through it.
        prefs = context.getSharedPreferences("linkedme_referral_shared_pref", Context.MODE_PRIVATE);
        // One editor is created here and reused for every write; each put method calls apply on
        // it, so new values are visible to readers at once while the disk write happens
        // asynchronously.
        editor = prefs.edit();
        // Kept so the getters can call getInstance(context); because the instance already exists
        // by then, that call returns this shared store.
        this.context = context;
    }

    private void clearLcData() {
        // An empty string, not key removal, marks cleared data; readers cannot tell it apart from
        // a missing key because getString defaults to empty.
        putString("lkme_lc_data", "");
    }

    private void clearChecklistResult() {
        putString("lkme_p_chklst_result", "");
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return getInstance(context).prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getInstance(context).prefs.getBoolean(key, defaultValue);
    }

    public String getMiitAaid() {
        return getString("miit_aaid");
    }

    public String getChecklistResultAndClear() {
        String checklsit = "";
        // The empty check only chooses between the stored text and an empty result; a missing or
        // empty entry yields an empty string either way.
        if (!TextUtils.equals(getString("lkme_p_chklst_result"), "")) {
            checklsit = getString("lkme_p_chklst_result");
        }
        // Cleared after reading, so a stored result can be fetched once; a second call returns
        // empty until setChecklistResult writes again.
        clearChecklistResult();
        return checklsit;
    }

    public String getHttpServerUriSchemeAndClear() {
        String httpServerUriScheme = "";
        if (!TextUtils.equals(getString("http_server_uri_scheme"), "")) {
            httpServerUriScheme = getString("http_server_uri_scheme");
        }
        // Resets the scheme through its setter, which makes it a read-once value like the other
        // AndClear methods.
        setHttpServerUriScheme("");
        return httpServerUriScheme;
    }

    public long getAppListUpdateDate() {
        // Zero means no date has been stored yet, so the first read records now as the update date
        // and returns now instead of 0.
        if (getLong("lkme_app_list_ud") == 0) {
            setAppListUpdateDate();
            return System.currentTimeMillis();
        } else {
            return getLong("lkme_app_list_ud");
        }
    }

    public String getAppVersion() {
        return getString("lkme_app_version");
    }

    public String getBrowserIdentityIdAndClear() {
        String identityId = "";
        if (!TextUtils.equals(getString("lkme_browser_identity_id"), "")) {
            identityId = getString("lkme_browser_identity_id");
        }
        // Cleared unconditionally after the read, even when nothing was stored.
        putString("lkme_browser_identity_id", "");
        return identityId;
    }

    public String getCarrier() {
        return getString("carrier");
    }

    public boolean isCloseEnabled() {
        return getBoolean("lkme_close_enable");
    }

    public int getClipboardDelay() {
        // Falls back to 300 when no value has been stored.
        return getInt("clipboard_delay_key", 300);
    }

    public String getDeviceBrand() {
        String deviceBrand = "";
        if (!TextUtils.equals(getString("device_brand"), "")) {
            deviceBrand = getString("device_brand");
        }
        return deviceBrand;
    }

    public String getDeviceId() {
        return getString("lkme_device_id");
    }

    public String getDeviceFingerprintId() {
        return getString("lkme_device_fingerprint_id");
    }

    public String getDeviceModel() {
        String deviceModel = "";
        if (!TextUtils.equals(getString("device_model"), "")) {
            deviceModel = getString("device_model");
        }
        return deviceModel;
    }

    public int getDelay() {
        // Falls back to 60 when no value has been stored.
        return getInt("lkme_delay", 60);
    }

    public int getReferrable() {
        // Reads 0 when never stored, because the one-argument getInt defaults to 0.
        return getInt("lkme_is_referrable");
    }

    public int getDuration() {
        return getInt("lkme_duration", 0);
    }

    public String getExternalIntentUri() {
        return getString("lkme_external_intent_uri");
    }

    public int getGalInterval() {
        // Defaults to 1; needsGalRefresh treats this value as a number of days.
        return getInt("lkme_gal_interval", 1);
    }

    public int getGalReqInterval() {
        // Defaults to 10 when no request interval has been stored.
        return getInt("lkme_gal_req_interval", 10);
    }

    public String getImsi() {
        return getString("lkme_imsi");
    }

    public String getImei() {
        return getString("lkme_imei");
    }

    public String getIdentityId() {
        return getString("lkme_identity_id");
    }

    public String getInstallParams() {
        return getString("lkme_install_params");
    }

    /**
     * A missing key reads as 0; use the two-argument form when 0 is also a meaningful stored
     * value.
     */
    public int getInt(String key) {
        return getInstance(context).prefs.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getInstance(context).prefs.getInt(key, defaultValue);
    }

    public boolean isKeepTracking() {
        return getBoolean("lkme_keep_tracking");
    }

    /**
     * appendLcData relies on this method to fetch and empty the old data in one step before it
     * writes the merged value.
     */
    public String getLcDataAndClear() {
        String lcData = "";
        if (!TextUtils.equals(getString("lkme_lc_data"), "")) {
            lcData = getString("lkme_lc_data");
        }
        clearLcData();
        return lcData;
    }

    public int getLcInterval() {
        return getInt("lkme_lc_interval", 60);
    }

    public String getLinkClickIdentifier() {
        return getString("lkme_link_click_identifier");
    }

    /**
     * A result of 0 serves as the "never stored" marker for getAppListUpdateDate and
     * getChecklistDate.
     */
    public long getLong(String key) {
        return getInstance(context).prefs.getLong(key, 0L);
    }

    public int getMinDistance() {
        return getInt("lkme_min_distance", 0);
    }

    public String getMac() {
        return getString("lkme_mac");
    }

    public String getMicro() {
        String micro = "";
        if (!TextUtils.equals(getString("lkme_micro"), "")) {
            micro = getString("lkme_micro");
        }
        return micro;
    }

    public String getMiitSdkVersion() {
        return getString("miit_sdk_version");
    }

    public int getMinTime() {
        return getInt("lkme_min_time", 10);
    }

    public String getOriginUriScheme() {
        String originUriScheme = "";
        if (!TextUtils.equals(getString("origin_uri_scheme"), "")) {
            originUriScheme = getString("origin_uri_scheme");
        }
        return originUriScheme;
    }

    public long getChecklistDate() {
        // Uses the same first-read stamping as getAppListUpdateDate; needsChecklist reaches this
        // only after a date exists, so from there it just returns the stored value.
        if (getLong("lkme_p_chklst_date") == 0) {
            setChecklistDate();
            return System.currentTimeMillis();
        } else {
            return getLong("lkme_p_chklst_date");
        }
    }

    public int getChecklistInterval() {
        // Defaults to 24; needsChecklist converts the value from hours to milliseconds.
        return getInt("lkme_p_chklst_interval", 24);
    }

    public String getChecklistList() {
        String list = "";
        if (!TextUtils.equals(getString("lkme_p_chklst_list"), "")) {
            list = getString("lkme_p_chklst_list");
        }
        return list;
    }

    public String getChecklistResult() {
        String result = "";
        if (!TextUtils.equals(getString("lkme_p_chklst_result"), "")) {
            result = getString("lkme_p_chklst_result");
        }
        return result;
    }

    public int getChecklistVersion() {
        // Returns -1 when no version has been stored, which keeps "no version" distinct from
        // version 0.
        return getInt("lkme_p_chklst_version", -1);
    }

    public int getPeriod() {
        // Falls back to 30 when no period has been stored.
        return getInt("lkme_period", 30);
    }

    public boolean isPrivacyStatus() {
        // Treated as true until a value is stored under this key.
        return getBoolean("privacy_status_key", true);
    }

    public String getQq() {
        String qq = "";
        if (!TextUtils.equals(getString("lkme_qq"), "")) {
            qq = getString("lkme_qq");
        }
        return qq;
    }

    public int getRetryCount() {
        // Falls back to 2 retries when no count has been stored.
        return getInt("lkme_retry_count", 2);
    }

    public int getRetryInterval() {
        return getInt("lkme_retry_interval", 0);
    }

    public String getSessionId() {
        return getString("lkme_session_id");
    }

    public String getSessionParams() {
        return getString("lkme_session_params");
    }

    public boolean isEnabled() {
        // Always returns true, since the static flag is never assigned after its initialisation.
        return enabled;
    }

    public String getSecurityKey() {
        // Returns a fixed built-in string until setSecurityKey stores a key.
        return getString("security_key", "YOUR_16_BYTE_KEY");
    }

    public boolean isGal() {
        // galKey is static, so reading it through this resolves to the same class-wide key.
        return getBoolean(this.galKey);
    }

    public boolean isLc() {
        return getBoolean("lkme_is_lc");
    }

    public boolean isLcFine() {
        return getBoolean("lkme_lc_fine");
    }

    public boolean isLcUp() {
        return getBoolean("lkme_lc_up");
    }

    public void setAppListUpdateDate() {
        putLong("lkme_app_list_ud", System.currentTimeMillis());
    }

    public boolean isMiitSupport() {
        return getBoolean("miit_is_support");
    }

    public String getMiitUdid() {
        return getString("miit_udid");
    }

    public String getMiitOaid() {
        return getString("miit_oaid");
    }

    public String getMiitVaid() {
        return getString("miit_vaid");
    }

    public int getTimeout() {
        // Falls back to 5500 when no timeout has been stored.
        return getInt("lkme_timeout", 5500);
    }

    /**
     * 有待检查的列表且尚无检查结果时返回true；已记录检查日期时还要求距该日期超过检查间隔（小时）
     */
    public boolean needsChecklist() {
        // Checking the raw value here avoids getChecklistDate, which would stamp a date while none
        // is stored.
        if (getLong("lkme_p_chklst_date") == 0) {
            // Without a recorded date there is no waiting period: a nonempty list with no stored
            // result is enough.
            return !TextUtils.isEmpty(getChecklistList()) && TextUtils.isEmpty(getChecklistResult());
        } else {
            long checklistDate = getChecklistDate();
            // Example: the default interval 24 becomes 86,400,000 ms, so for a date stamped at
            // time T the check can pass only after T + 86,400,000.
            long checklistInterval = TimeUnit.HOURS.toMillis(getChecklistInterval());
            return System.currentTimeMillis() > checklistDate + checklistInterval && !TextUtils.isEmpty(getChecklistList()) && TextUtils.isEmpty(getChecklistResult());
        }
    }

    /**
     * 距上次更新应用列表已超过间隔天数且gal开关开启时返回true
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean needsGalRefresh() {
        // Stamps now on the first call, so with a positive interval the first check returns false
        // and starts the waiting period.
        long appListDate = getAppListUpdateDate();
        // Example: the default of 1 day gives 86,400,000 ms; an interval of 0 makes any strictly
        // later millisecond count as due.
        long galInterval = TimeUnit.DAYS.toMillis(getGalInterval());
        // isGal is evaluated last, so the update date gets stamped even when the switch is off.
        return System.currentTimeMillis() > appListDate + galInterval && isGal();
    }

    public boolean isSwitchClipboard() {
        // Defaults to true, while the user-set switch below defaults to false.
        return getBoolean("switch_clipboard", true);
    }

    public boolean isSwitchClipboardByUser() {
        return getBoolean("switch_clipboard_by_user", false);
    }

    public boolean isSwitchCa() {
        return getBoolean("switch_ca");
    }

    public boolean isSwitchImi() {
        return getBoolean("switch_imi");
    }

    public boolean isSwitchIms() {
        return getBoolean("switch_ims");
    }

    public boolean isSwitchMc() {
        return getBoolean("switch_mc");
    }

    public void setMiitSdkVersion(String version) {
        putString("miit_sdk_version", version);
    }

    public void setGalInterval(int galInterval) {
        putInt("lkme_gal_interval", galInterval);
    }

    public void setCloseEnable(boolean closeEnable) {
        putBoolean("lkme_close_enable", closeEnable);
    }

    public void putBoolean(String key, Boolean value) {
        // The boxed value is unboxed for the editor call, so passing null throws
        // NullPointerException.
        editor.putBoolean(key, value).apply();
    }

    public void setBrowserIdentityId(String id) {
        putString("lkme_browser_identity_id", id);
    }

    public void setCarrier(String carrier) {
        putString("carrier", carrier);
    }

    public void setDeviceBrand(String deviceBrand) {
        putString("device_brand", deviceBrand);
    }

    public void setDelay(int delay) {
        putInt("lkme_delay", delay);
    }

    public void setDeviceFingerprintId(String deviceFingerprintId) {
        putString("lkme_device_fingerprint_id", deviceFingerprintId);
    }

    public void setDeviceId(String deviceId) {
        putString("lkme_device_id", deviceId);
    }

    public void setDeviceModel(String deviceModel) {
        putString("device_model", deviceModel);
    }

    public void setExternalIntentExtra(String externalIntentExtra) {
        putString("lkme_external_intent_extra", externalIntentExtra);
    }

    public void setExternalIntentUri(String externalIntentUri) {
        putString("lkme_external_intent_uri", externalIntentUri);
    }

    public void setIdentityId(String identityId) {
        putString("lkme_identity_id", identityId);
    }

    public void setImsi(String imsi) {
        putString("lkme_imsi", imsi);
    }

    public void setImei(String imei) {
        putString("lkme_imei", imei);
    }

    public void setGalReqInterval(int galReqInterval) {
        putInt("lkme_gal_req_interval", galReqInterval);
    }

    public void putInt(String key, int value) {
        // Uses the same shared editor and apply call as the other put methods.
        editor.putInt(key, value).apply();
    }

    public void setInstallParams(String params) {
        putString("lkme_install_params", params);
    }

    public void setLc(boolean lc) {
        putBoolean("lkme_is_lc", lc);
    }

    public void setKeepTracking(boolean tracking) {
        putBoolean("lkme_keep_tracking", tracking);
    }

    public void setGal(boolean gal) {
        putBoolean(this.galKey, gal);
    }

    public void setMiitSupport(boolean support) {
        putBoolean("miit_is_support", support);
    }

    public void setLink(String link) {
        putString("lkme_link", link);
    }

    public void setDuration(int duration) {
        putInt("lkme_duration", duration);
    }

    public void setLcUpdateDate() {
        putLong("lkme_lc_ud", System.currentTimeMillis());
    }

    /**
     * 读取并清空已有数据；clearData为true且已有数据不为空时把新数据追加在其后，否则只保存新数据
     */
    public void appendLcData(String lcData, boolean clearData) {
        // An empty or null new value returns before anything is cleared, so the stored data stays
        // as it was.
        if (TextUtils.isEmpty(lcData)) {
            return;
        }
        // The old data is emptied here and then rewritten by the final putString.
        String oldData = getLcDataAndClear();
        if (clearData && !TextUtils.isEmpty(oldData)) {
            // Example: stored "a" and new "b" with clearData true give "a;b"; with clearData false
            // the stored value becomes just "b".
            lcData = oldData + ";" + lcData;
        }
        putString("lkme_lc_data", lcData);
    }

    public void setLcFine(boolean fine) {
        putBoolean("lkme_lc_fine", fine);
    }

    public void setLcInterval(int hsLcInterval) {
        putInt("lkme_lc_interval", hsLcInterval);
    }

    public void setHttpServerUriScheme(String httpServerUriScheme) {
        putString("http_server_uri_scheme", httpServerUriScheme);
    }

    public void setLcUp(boolean lcUp) {
        putBoolean("lkme_lc_up", lcUp);
    }

    public void setLinkClickIdentifier(String linkClickIdentifier) {
        putString("lkme_link_click_identifier", linkClickIdentifier);
    }

    public void putLong(String key, long value) {
        // Dates stored through this method are milliseconds from System.currentTimeMillis, except
        // the system read date.
        editor.putLong(key, value).apply();
    }

    public void setHandleStatus(boolean handleStatus) {
        putBoolean("lkme_handle_status", handleStatus);
    }

    public void setMac(String mac) {
        putString("lkme_mac", mac);
    }

    public void setMicro(String micro) {
        putString("lkme_micro", micro);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void setChecklistVersion(int checklistVersion) {
        putInt("lkme_p_chklst_version", checklistVersion);
    }

    public void setChecklistList(String checklistList) {
        putString("lkme_p_chklst_list", checklistList);
    }

    public void setMinDistance(int minDistance) {
        putInt("lkme_min_distance", minDistance);
    }

    public void setChecklistResult(String result) {
        putString("lkme_p_chklst_result", result);
    }

    public void setChecklistDate() {
        // Once a date is written, needsChecklist switches to the branch that also waits out the
        // interval.
        putLong("lkme_p_chklst_date", System.currentTimeMillis());
    }

    public void setSecurityKey(String securityKey) {
        putString("security_key", securityKey);
    }

    public void setPeriod(int period) {
        putInt("lkme_period", period);
    }

    public void setMiitOaid(String oaid) {
        // An empty or null identifier is skipped, so an earlier non-empty OAID is kept; the UDID,
        // VAID and AAID setters write whatever they receive.
        if (!TextUtils.isEmpty(oaid)) {
            putString("miit_oaid", oaid);
        }
    }

    public void setSessionId(String sessionId) {
        putString("lkme_session_id", sessionId);
    }

    public void setSessionParams(String params) {
        putString("lkme_session_params", params);
    }

    public void setStartType(String type) {
        putString("start_type", type);
    }

    public void setIdentity(String identity) {
        putString("lkme_identity", identity);
    }

    public void setSwitchCa(boolean ca) {
        putBoolean("switch_ca", ca);
    }

    public void setQq(String qq) {
        putString("lkme_qq", qq);
    }

    public void setSwitchImi(boolean imi) {
        putBoolean("switch_imi", imi);
    }

    public void setSwitchIms(boolean ims) {
        putBoolean("switch_ims", ims);
    }

    public void setAppVersion(String appVersion) {
        putString("lkme_app_version", appVersion);
    }


    public void setSwitchMc(boolean mc) {
        putBoolean("switch_mc", mc);
    }

    public void setMiitUdid(String udid) {
        putString("miit_udid", udid);
    }

    public void setChecklistInterval(int checkListInterval) {
        putInt("lkme_p_chklst_interval", checkListInterval);
    }

    public void setUriScheme(String setUriScheme) {
        putString("uri_scheme", setUriScheme);
    }

    public void setUserUrl(String set_user_url) {
        putString("lkme_user_url", set_user_url);
    }

    public void setMiitVaid(String vaid) {
        putString("miit_vaid", vaid);
    }

    public void setMinTime(int minTime) {
        putInt("lkme_min_time", minTime);
    }

    public void setOriginUriScheme(String originUriScheme) {
        putString("origin_uri_scheme", originUriScheme);
    }

    public void setMiitAaid(String aaid) {
        putString("miit_aaid", aaid);
    }

    public void setAppLink(String appLink) {
        putString("lkme_app_link", appLink);
    }

    public void setSwitchClipboard(boolean switchClipboard) {
        putBoolean("switch_clipboard", switchClipboard);
    }

    public String getStartType() {
        String startType = "";
        if (!TextUtils.equals(getString("start_type"), "")) {
            startType = getString("start_type");
        }
        return startType;
    }

    public String getUriScheme() {
        String uriScheme = "";
        if (!TextUtils.equals(getString("uri_scheme"), "")) {
            uriScheme = getString("uri_scheme");
        }
        return uriScheme;
    }

    public String getString(String key, String defaultValue) {
        // defaultValue is returned only when the key is absent.
        return getInstance(context).prefs.getString(key, defaultValue);
    }

    public String getString(String key) {
        // A missing key reads as the empty string, which the getters' empty checks depend on.
        return getInstance(context).prefs.getString(key, "");
    }

    /**
     * 以秒为单位记录当前时间
     */
    public void setSystemReadDate() {
        // Divides by 1000, so unlike the other stored dates this one is in seconds; for example,
        // 12,345 ms is stored as 12.
        putLong("lkme_system_read_date", Calendar.getInstance().getTimeInMillis() / 1000);
    }

    public void setPushIdentifier(String pushIdentifier) {
        putString("lkme_push_identifier", pushIdentifier);
    }

    public String getReferrer() {
        return getString("lkme_referrer");
    }

    /**
     * 1 until the first session has started.
     */
    public int getSessionStatus() {
        return getInt("lkme_session_status", 1);
    }

    public void markSessionStarted() {
        // This is the only write to the session status key, and nothing here sets it back to 1.
        putInt("lkme_session_status", 0);
    }

    public void markInitialized() {
        // Only ever written as true; it can be read back only through getBoolean with this key.
        putBoolean("lkme_initialized", true);
    }

    public String getOemBrands() {
        return getString("lkme_oem_brands");
    }

    public String getOemModels() {
        return getString("lkme_oem_models");
    }

    public String getPassInfo() {
        return getString("lkme_pass_info");
    }

}
