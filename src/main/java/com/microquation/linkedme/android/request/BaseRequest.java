package com.microquation.linkedme.android.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.microquation.linkedme.android.request.buffer.ServerRequest;

import org.json.JSONObject;

/**
 * Base of the session requests (install, open, ...).
 */
public abstract class BaseRequest extends ServerRequest {

    protected BaseRequest(Context context, String requestPath) {
        super(context, requestPath);
    }

    protected BaseRequest(String requestPath, JSONObject post, Context context) {
        super(requestPath, post, context);
    }

    /**
     * Takes the given body as this request's body.
     */
    protected void populateParams(JSONObject post) {
        this.params = post;
    }

    /**
     * A request can go out only when the app may use the network.
     */
    protected boolean isSkippable(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
