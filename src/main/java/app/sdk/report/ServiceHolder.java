/*
 * Keeps one process-wide ReportService reference in a singleton that ReportManager reads; it stays
 * null until setService is called, and passing null clears it.
 */
package app.sdk.report;

import app.sdk.analytics.core.service.ReportService;

public class ServiceHolder {

    static ServiceHolder INSTANCE = new ServiceHolder();

    ReportService service = null;

    public static ServiceHolder getInstance() {
        return INSTANCE;
    }

    public void setService(ReportService service) {
        this.service = service;
    }

    public ReportService getService() {
        return service;
    }

    public boolean hasService() {
        return service != null;
    }
}
