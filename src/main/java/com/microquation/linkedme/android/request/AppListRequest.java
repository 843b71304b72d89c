/*
 * Abstract base for the request that reports the installed app list; it adds nothing to
 * BaseRequest.
 */
package com.microquation.linkedme.android.request;

import android.content.Context;

/**
 * Reports the installed app list.
 */
public abstract class AppListRequest extends BaseRequest {
    protected AppListRequest(Context context, String requestPath) {
        super(context, requestPath);
    }
}
