/*
 * Maps each API call to its path; LinkRequest passes GetURL's key, sdk/url, as its request path.
 */
package com.microquation.linkedme.android.util;

/**
 * Request paths of the LinkedME API.
 */
public enum RequestType {
    RegisterInstall("sdk/install"), RegisterOpen("sdk/open"), RegisterClose("sdk/close"),
    APPList("sdk/applist"), LC("sdk/lc"), GetURL("sdk/url");

    private final String key;

    RequestType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
