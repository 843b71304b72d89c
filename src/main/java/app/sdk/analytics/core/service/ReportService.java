package app.sdk.analytics.core.service;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * The analytics service that ReportManager hands its calls to, set through ServiceHolder.
 */
public interface ReportService {

    void init(Context context, String accId, String appId);

    /** -1 stops reporting. */
    void setMode(int mode);

    void report(int type, String tag, LinkedHashMap<String, String> params);
}
