/*
 * Classifies requests and action strings for the request handling code. Action checks match the
 * request type key as a substring and return false for null. Request checks test the concrete
 * class with instanceof, which also gives false for null.
 */
package com.microquation.linkedme.android.request;

import com.microquation.linkedme.android.request.buffer.IntentHelper;
import com.microquation.linkedme.android.util.RequestType;

public final class RequestTypeChecks {

    public static boolean isCloseAction(String action) {
        // Substring match, so any action that merely contains the close key counts, including a
        // longer action with a prefix or suffix.
        return action != null && action.contains(RequestType.RegisterClose.getKey());
    }

    public static boolean isInstallOrOpenRequest(IntentHelper request) {
        // Both parts are plain instanceof tests, so the order of the two checks does not change
        // the result.
        return isOpenRequest(request) || isInstallRequest(request);
    }

    public static boolean isGenericRequest(IntentHelper request) {
        return request instanceof DeepLinkRequest;
    }

    public static boolean isResponseRequest(IntentHelper request) {
        return request instanceof RegisterCloseRequest;
    }

    public static boolean isInstallAction(String action) {
        return action != null && action.contains(RequestType.RegisterInstall.getKey());
    }

    public static boolean isOpenAction(String action) {
        return action != null && action.contains(RequestType.RegisterOpen.getKey());
    }

    public static boolean isInstallRequest(IntentHelper request) {
        return request instanceof InstallRequest;
    }

    public static boolean isOpenRequest(IntentHelper request) {
        return request instanceof OpenRequest;
    }


    public static boolean isAppListAction(String action) {
        return action != null && action.contains(RequestType.APPList.getKey());
    }

    public static boolean isLinkClickAction(String action) {
        return action != null && action.contains(RequestType.LC.getKey());
    }

    /**
     * True only for InitRequest instances and their subclasses.
     */
    public static boolean isTrackRequest(IntentHelper request) {
        return request instanceof InitRequest;
    }

    public static boolean isLogRequest(IntentHelper request) {
        // True only for AppListRequest instances and their subclasses.
        return request instanceof AppListRequest;
    }

    public static boolean isReportRequest(IntentHelper request) {
        return request instanceof LocationTrackingRequest;
    }
}
