/*
 * Runnable that opens the verification page at sdk.verifyUrl extended by two query parameters,
 * token set to the stored token and fromSource set to "rpsdk", each added through
 * RPVerifyManager.appendQueryParam; verifyUrl is read when run.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

/**
 * 携带token打开认证页面.
 */
public final class TokenInitTask implements Runnable {

    /**
     * SDK全局Manager.
     */
    final RPVerifyManager sdk;

    /**
     * 上下文.
     */
    final Context context;

    final String token;

    public TokenInitTask(RPVerifyManager sdk, Context context, String token) {
        this.sdk = sdk;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        sdk.openWebView(context, RPVerifyManager.appendQueryParam(
                RPVerifyManager.appendQueryParam(sdk.verifyUrl, "token", token),
                "fromSource", "rpsdk"));
    }

}
