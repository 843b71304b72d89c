/*
 * Passes setup on to the shared HttpClient instance: init hands it the verify session and
 * environment through configure, and setTracker passes the track-log listener to setListener.
 */
package com.alibaba.security.realidentity.http;

import com.alibaba.security.realidentity.bridge.TrackLogListener;
import com.alibaba.security.realidentity.bridge.VerifySession;
import com.alibaba.security.realidentity.RPEnv;

public class HttpManagerFacade {

    public void init(final VerifySession verifySession, RPEnv env) {
        HttpClient.getInstance().configure(verifySession, env);
    }

    public void setTracker(TrackLogListener tracker) {
        HttpClient.getInstance().setListener(tracker);
    }
}
