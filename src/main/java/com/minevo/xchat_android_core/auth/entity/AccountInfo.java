/*
 * Holds the account data returned at login: uid, token strings and an expiry. DemoCache stores it
 * as JSON through Gson, which matches fields by name, so renaming a field such as access_token
 * stops saved data from being read back into it.
 */
package com.minevo.xchat_android_core.auth.entity;

import java.io.Serializable;

/**
 * 登录接口(/oauth/token)返回的账号信息
 */
public class AccountInfo implements Serializable {

    private long uid;
    private String access_token;
    private String token_type;
    private String refresh_token;
    private long expires_in;
    private String netEaseToken;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNetEaseToken() {
        return netEaseToken;
    }

    public void setNetEaseToken(String netEaseToken) {
        this.netEaseToken = netEaseToken;
    }
}
