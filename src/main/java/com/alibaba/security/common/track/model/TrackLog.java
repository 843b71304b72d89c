package com.alibaba.security.common.track.model;

/**
 * One tracked SDK event; method names the step that logged it.
 */
public class TrackLog {
    private String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
