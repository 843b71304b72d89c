/*
 * Abstract base for the start-up report request; it adds nothing to BaseRequest.
 */
package com.microquation.linkedme.android.request;

import android.content.Context;

/**
 * Reports SDK start-up.
 */
public abstract class InitRequest extends BaseRequest {
    protected InitRequest(Context context, String requestPath) {
        super(context, requestPath);
    }
}
