/*
 * Abstract base for the session-close request; it adds nothing to BaseRequest.
 */
package com.microquation.linkedme.android.request;

import android.content.Context;

/**
 * Closes the session.
 */
public abstract class RegisterCloseRequest extends BaseRequest {
    protected RegisterCloseRequest(Context context, String requestPath) {
        super(context, requestPath);
    }
}
