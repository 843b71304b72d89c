/*
 * Runnable that defers sdk.openWebView(context, fromSource) until run, so the call can be handed
 * to any executor or handler; it holds only its three constructor values.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

/**
 * 打开认证页面 Task.
 */
public final class SdkStartTask implements Runnable {

    /**
     * SDK全局Manager.
     */
    final RPVerifyManager sdk;
    /**
     * 上下文.
     */
    final Context context;

    final String fromSource;

    public SdkStartTask(RPVerifyManager sdk, Context context, String fromSource) {
        this.sdk = sdk;
        this.context = context;
        this.fromSource = fromSource;
    }

    @Override
    public void run() {
        sdk.openWebView(context, fromSource);
    }

}
