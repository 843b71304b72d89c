/*
 * Resolves the server base URLs the app talks to and builds page and endpoint addresses from them.
 * init picks a base by environment setting: production uses the fixed base, while test mode checks
 * a stored preference and any URL already given to initDevUri. The chosen base lives in two
 * mutable public static fields, JAVA_WEB_URL and IM_SERVER_URL. Every getter reads them at call
 * time and appends a path, so a getter called before any init returns the default base plus its
 * path, and a later re-init changes every later result.
 */
package com.minevo.xchat_android_core;

import android.text.TextUtils;

import com.minevo.xchat_android_library.utils.preferences.AppPreferences;

/**
 * 后台服务请求地址
 */
public class UriProvider {

    private static final String BASE_URL = "https://www.api.example/";
    /**
     * Set only by initDevUri. Once it is non-empty it takes precedence over the testUri argument
     * in test mode, so a dev URL chosen earlier survives a later init call.
     */
    private static String DEBUG_URL;

    /**
     * Both fields start on the production base and every initializer reassigns both together, so
     * they always hold the same value.
     */
    public static String IM_SERVER_URL = BASE_URL;
    public static String JAVA_WEB_URL = BASE_URL;

    /**
     * Only Product and Test are handled. Any other setting leaves both fields and DEBUG_URL as
     * they were.
     */
    public static void init(Env.UriSetting uriSetting, String testUri) {
        if (uriSetting == Env.UriSetting.Product) {
            initProductUri(BASE_URL);
        } else if (uriSetting == Env.UriSetting.Test) {
            initTestUri(testUri);
        }

    }


    /**
     * Unlike initProductUri, this also records the URL in DEBUG_URL so test-mode init can reuse
     * it. An empty uri is still stored here, but the later TextUtils.isEmpty check ignores it.
     */
    public static void initDevUri(String uri) {
        DEBUG_URL = uri;
        JAVA_WEB_URL = uri;
        IM_SERVER_URL = uri;
    }


    public static final String getDeviceUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/permissions.html");
    }

    public static final String getPersonalPrivacy() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/personal-info.html");
    }

    public static final String getSDKPrivacy() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/sdk.html");
    }

    public static String getUserAgreement() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/user-agreement.html");
    }

    /**
     * Unlike the other getters, this reads neither base field and returns a bare relative path.
     */
    public static String getNobleIntro() {
        return "modules/noble/intro.html";
    }

    public static String getNobleHomePage() {
        return IM_SERVER_URL.concat("/modules/noble/homepage.html");
    }

    public static String getNobleIntroducePage() {
        return IM_SERVER_URL.concat("/modules/noble/intro.html");
    }

    public static String getNobleOrderPage() {
        return IM_SERVER_URL.concat("/modules/noble/order.html");
    }

    public static String getRoomBg() {
        return IM_SERVER_URL.concat("/modules/noble/roomBgList.html");
    }


    public static String getPKDetailUrl() {
        return JAVA_WEB_URL.concat("/haitang/activity/competition-pk/index.html");
    }

    public static String getUserLevelUrl() {
        return JAVA_WEB_URL.concat("haitang/modules/level/index.html");
    }

    public static String getUserCharmUrl() {
        return JAVA_WEB_URL.concat("haitang/modules/level/charm.html");
    }

    public static String getPublicChatHallHelpUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/public-chat.html");
    }

    public static String getHomeRankingUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/rank/index.html");
    }

    public static String getTarotUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/tarot/module/index.html");
    }

    public static String getLotteryActivityPage() {
        return IM_SERVER_URL.concat("/haitang/modules/userDraw/index.html");
    }

    public static String getReportWallUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/inform/inform-list.html");
    }

    public static String getCreateFamilyUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/family/create.html");
    }

    public static String getBoxHelpUrl(){
        return JAVA_WEB_URL.concat("/haitang/modules/rules/help-dream-pursuit.html");
    }

    public static String getPrivacyStatement() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/userRule.html");
    }

    public static String getContactUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/contact.html");
    }

    public static String getHitRankUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/heatRank/index.html");
    }

    public static String getHitRankHelpUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/heatRank/rankRuler.html");
    }

    public static String getRedPacketRule() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/rule-red-packet.html");
    }

    public static String getGroupResourceBaseUri() {
        return JAVA_WEB_URL.concat("/app/service/resource/list"); //群管理资源地址
    }

    public static String getErbanTopMessageUrl() {
        return JAVA_WEB_URL.concat("/modules/headNews/index.html"); //头条
    }

    public static String getMengshengRealNamePage() {
        return JAVA_WEB_URL.concat("/haitang/modules/identity/new.html"); // 新实名信息提交
    }

    public static String getDatingRule() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/dating-rule.html");
    }

    public static String getFamilyInstructionUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/family/handbook.html");
    }

    public static String getFamilyCurrencyHelpUrl(){
        return JAVA_WEB_URL.concat("/haitang/modules/family/faq.html");
    }

    public static String getRecommendHelpUrl() {
        return JAVA_WEB_URL.concat("/haitang/modules/rules/recommand-place.html");
    }






    /**
     * A stored "enviroment" value of 0 forces the production base even in test mode, and any other
     * value selects a dev URL. Example: with a preference of 1 and DEBUG_URL null, both fields
     * become testUri. If initDevUri had stored a non-empty URL earlier, that URL wins instead.
     */
    private static void initTestUri(String testUri) {
        if (AppPreferences.getInstance().getInt("enviroment") == 0) {
            initProductUri(BASE_URL);
        } else {
            if (!TextUtils.isEmpty(DEBUG_URL)) {
                initDevUri(DEBUG_URL);
            } else {
                initDevUri(testUri);
            }
        }

    }

    /**
     * Sets both bases without touching DEBUG_URL, so a dev URL stored earlier is still used if
     * test-mode init runs later.
     */
    private static void initProductUri(String testUri) {
        JAVA_WEB_URL = testUri;
        IM_SERVER_URL = testUri;
    }

}
