// Stand-in for the NetEase IM SDK's AuthService (not served; in-process): login checked against the accounts known here.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;

public class AuthService {
    /** Succeeds when the account has a non-empty IM token (the registered one, if the server registered it). */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !NimCore.checkLogin(info.getAccount(), info.getToken())) {
            return NimCore.failure(ResponseCode.RES_EUIDPASS);
        }
        NimCore.setLogin(info.getAccount());
        return NimCore.success(info);
    }

    public void logout() {
        NimCore.logout();
    }

    public int getKickedClientType() {
        return NimCore.getKickedClientType();
    }
}
