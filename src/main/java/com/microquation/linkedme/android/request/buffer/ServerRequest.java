package com.microquation.linkedme.android.request.buffer;

import android.content.Context;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.builder.DeviceInfoStore;

import org.json.JSONObject;

/**
 * A request to the LinkedME server: its path, its JSON body and the hooks for the answer.
 */
public abstract class ServerRequest implements IntentHelper {
    protected final Context context;
    protected final String requestPath;
    protected final DeviceInfoStore prefHelper;
    protected JSONObject params;
    /** Set when the body could not be built; the request is then not sent. */
    protected boolean initFailed;

    protected ServerRequest(Context context, String requestPath) {
        this.context = context;
        this.requestPath = requestPath;
        this.prefHelper = DeviceInfoStore.getInstance(context);
        this.params = new JSONObject();
    }

    protected ServerRequest(String requestPath, JSONObject post, Context context) {
        this(context, requestPath);
        this.params = post;
    }

    public Context getContext() {
        return context;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public JSONObject getParams() {
        return params;
    }

    public abstract void onRequestError(int errorCode, String errorMessage);

    public abstract void processResponse(ServerResponse response, LinkedME linkedME);

    public abstract boolean shouldSkipRequest(Context context);

    public abstract boolean isBlockingRequest();
}
