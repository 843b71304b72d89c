/*
 * Abstract base for the location report request; it adds nothing to BaseRequest.
 */
package com.microquation.linkedme.android.request;

import android.content.Context;

/**
 * Reports location data.
 */
public abstract class LocationTrackingRequest extends BaseRequest {
    protected LocationTrackingRequest(Context context, String requestPath) {
        super(context, requestPath);
    }
}
