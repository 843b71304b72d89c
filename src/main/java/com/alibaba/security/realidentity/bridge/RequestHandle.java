/*
 * Cancels the stored Call, if one is set, and raises the volatile cancelled flag even when none
 * is.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.common.http.ok.Call;

public final class RequestHandle {
    volatile Call request;
    public volatile boolean cancelled;

    public final void cancel() {
        if (request != null) {
            request.cancel();
        }

        cancelled = true;
    }
}
