/*
 * Runnable that, when run, starts verification through the static RPVerifyManager.startVerify,
 * passing the stored context and the manager's callback field.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

/**
 * 开始认证 Task.
 */
public final class SdkInitTask implements Runnable {

    /**
     * SDK全局Manager.
     */
    final RPVerifyManager sdk;

    /**
     * 上下文.
     */
    final Context context;

    public SdkInitTask(RPVerifyManager sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void run() {
        RPVerifyManager.startVerify(context, sdk.callback);
    }

}
