package com.microquation.linkedme.android;

import android.content.Context;

import com.microquation.linkedme.android.request.buffer.ServerRequest;

/**
 * Entry point of the LinkedME deep-link SDK copy: one process-wide instance.
 */
public class LinkedME {

    private static LinkedME instance;

    private Context appContext;
    /** Token the link page sends as hs_from; empty until the server hands one out. */
    private String hsFrom = "";
    /** Whether a deep link opens its target page as soon as it arrives. */
    private boolean immediate;

    public static synchronized LinkedME getInstance() {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    public LinkedME setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getHsFrom() {
        return hsFrom;
    }

    /**
     * This copy has no link server connection, so a submitted request fails at once with its own
     * error hook.
     */
    public void submitRequest(ServerRequest request) {
        if (appContext == null) {
            appContext = request.getContext();
        }
        request.onRequestError(-113, "LinkedME server not reachable");
    }
}
