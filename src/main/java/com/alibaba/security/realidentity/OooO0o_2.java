package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry of the real-identity SDK: OooO0OO initialises it, OooO0Oo starts a verification.
 * The face-capture engine (native biometrics library and the verification service) is not part
 * of this copy, so a start fails the environment check: AUDIT_NOT with code -10403, reported on
 * the main thread as RPVerifyManager reports it.
 */
public final class OooO0o_2 {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static boolean enabled = true;

    /** Initialises the SDK; enabled false switches verification off. */
    public static void OooO0OO(Context context, boolean enabled) {
        appContext = context.getApplicationContext();
        OooO0o_2.enabled = enabled;
    }

    /** Starts the verification of token and reports its end to listener. */
    public static void OooO0Oo(Context context, String token, RPConfig config, final FinishCallback listener) {
        final String message = enabled ? "认证环境不可用" : "认证未开启";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, "-10403", message);
            }
        });
    }
}
