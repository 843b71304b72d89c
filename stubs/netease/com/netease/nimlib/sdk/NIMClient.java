// Stand-in for the NetEase IM SDK's NIMClient (not served; in-process).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.api.RequestResult;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean notification;

    /** Sets up the SDK; with a LoginInfo it logs that account in at once (auto-login). */
    public static void init(Context appContext, LoginInfo info, SDKOptions options) {
        if (info != null && NimCore.checkLogin(info.getAccount(), info.getToken())) {
            NimCore.setLogin(info.getAccount());
        }
    }

    /** The service of that class, one instance per process. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static <T> RequestResult<T> syncRequest(InvocationFuture<T> future) {
        if (future instanceof NimCore.Result) {
            NimCore.Result<T> r = (NimCore.Result<T>) future;
            return new RequestResult<>(r.code, r.data, r.exception);
        }
        return new RequestResult<>(ResponseCode.RES_EXCEPTION, null, new IllegalStateException("unknown request"));
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }
}
