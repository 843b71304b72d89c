// Stand-in for the NetEase IM SDK's AuthServiceObserver (not served; in-process).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCore.statusObservers.register(observer, register);
    }
}
