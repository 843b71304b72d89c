/*
 * Forwards reporting calls to a ReportService taken from the ServiceHolder singleton, fetching it
 * lazily and caching it in a static field. Each public method acts only when a service is
 * available. Stop and report also require SdkSwitch to be enabled, while initialize does not.
 */
package app.sdk.report;

import app.sdk.analytics.core.common.config.SdkSwitch;
import rp.verify.log.Logger2;
import app.sdk.analytics.core.service.ReportService;

import android.content.Context;

import java.util.LinkedHashMap;

public abstract class ReportManager {
    private static ReportService service;

    @Deprecated
    public static void initialize(Context context, String accId, String appId) {
        if (getService() != null) {
            service.init(context, accId, appId);
        }
    }

    public static boolean isInitialized() {
        return ServiceHolder.getInstance().hasService();
    }

    public static void stop() {
        if (getService() != null && SdkSwitch.getInstance().isEnabled()) {
            service.setMode(-1);
        }
    }

    /**
     * Reports data of the given type; only types 0 and 1 are accepted.
     *
     * @param params - data to be reported
     * @param type   - type of report
     */
    public static void report(int type, String tag, LinkedHashMap<String, String> params) {
        if (getService() != null && SdkSwitch.getInstance().isEnabled()) {
            // Any other type, for example 2, is only logged at debug level and dropped.
            if ((type != 1) && (type != 0)) {
                Logger2.debug("hmsSdk", "Data type no longer collects range.type: " + type);
            } else {
                service.report(type, tag, params);
            }
        }
    }

    /**
     * While the cache is null, each call asks the holder again; once non-null it stays cached, so
     * later setService calls are not seen here.
     */
    private static synchronized ReportService getService() {
        if (service == null) {
            service = ServiceHolder.getInstance().getService();
        }
        return service;
    }
}
