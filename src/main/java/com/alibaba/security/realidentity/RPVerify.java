package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry of the real-identity SDK: init initialises it, start starts a verification.
 * The face-capture engine (native biometrics library and the verification service) is not part
 * of this copy, so a start fails the environment check: AUDIT_NOT with code -10403, reported on
 * the main thread as RPVerifyManager reports it.
 */
public final class RPVerify {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static boolean enabled = true;

    /** Initialises the SDK; enabled false switches verification off. */
    public static void init(Context context, boolean enabled) {
        appContext = context.getApplicationContext();
        RPVerify.enabled = enabled;
    }

    /** Starts the verification of token and reports its end to listener. */
    public static void start(Context context, String token, RPConfig config, final FinishCallback listener) {
        final String message = enabled ? "认证环境不可用" : "认证未开启";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, "-10403", message);
            }
        });
    }
}
