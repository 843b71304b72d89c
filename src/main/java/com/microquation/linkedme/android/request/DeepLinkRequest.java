package com.microquation.linkedme.android.request;

import android.content.Context;

/**
 * Opens the page a deep link names.
 */
public abstract class DeepLinkRequest extends BaseRequest {
    protected DeepLinkRequest(Context context, String requestPath) {
        super(context, requestPath);
    }
}
