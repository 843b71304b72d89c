/*
 * Forwards analytics calls to Umeng's MobclickAgent. It covers named events, timed spans tracked
 * as a page start and end on pageId, and activity pause and resume. The methods are
 * package-private, so only code in this package calls them, and each start needs a later end with
 * the same pageId.
 */
package com.minevo.xchat_android_core.statistic;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.analytics.MobclickAgent;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.Map;

@Keep
public class StatisticModel {

    /**
     * Reports the event under the app-wide context from BasicConfig; the context and params
     * arguments are not passed on.
     */
    void onEvent(Context context, String pageId, String event, Map<String, String> params) {
        MobclickAgent.onEvent(BasicConfig.INSTANCE.getAppContext(), pageId, event);
    }

    /**
     * Timing opens a Umeng page named pageId and ignores the event name, so onEventEnd must be
     * called with the same pageId to close it.
     */
    void onEventStart(Context context, String pageId, String event) {
		// 统计时长
        MobclickAgent.onPageStart(pageId);
    }

    void onEventEnd(Context context, String pageId, String event, Map<String, String> params) {
        // 统计时长
        MobclickAgent.onPageEnd(pageId);
    }

    void onPause(Activity activity) {
        //友盟
        MobclickAgent.onPause(activity);
    }

    void onResume(Activity activity) {
        //友盟
        MobclickAgent.onResume(activity);
    }

    void onPageStart(Context context, String pageId) {
        MobclickAgent.onPageStart(pageId);
    }

    void onPageEnd(Context context, String pageId) {
        MobclickAgent.onPageEnd(pageId);
    }
}
