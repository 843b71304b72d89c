/*
 * Holds a server answer's HTTP status and JSON body unchanged; request subclasses read the body in
 * processResponse, as LinkRequest reads its url field.
 */
package com.microquation.linkedme.android.request.buffer;

import org.json.JSONObject;

/**
 * A server answer: HTTP status and JSON body.
 */
public class ServerResponse {
    private final int statusCode;
    private final JSONObject object;

    public ServerResponse(int statusCode, JSONObject object) {
        this.statusCode = statusCode;
        this.object = object;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public JSONObject getObject() {
        return object;
    }
}
