/*
 * Single-method listener that receives a created link URL together with a LinkError.
 */
package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.logging.LinkError;

public interface Callback {
    void onLinkCreate(String linkedMeUrl, LinkError linkedError);
}
