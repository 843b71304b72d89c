// Stand-in for the NetEase IM SDK's MixPushService (not served; in-process: no vendor push here).
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;

public class MixPushService {
    private boolean enabled;

    public InvocationFuture<Void> enable(boolean enable) {
        enabled = enable;
        return NimCore.success(null);
    }

    public boolean isEnable() {
        return enabled;
    }
}
