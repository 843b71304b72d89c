package com.minevo.xchat_android_library.rxnet.http.bus;

import android.content.Context;

import com.minevo.xchat_android_library.rxnet.util.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor installed on every client: while the device reports no usable network, a
 * request is sent with FORCE_CACHE so that a cached answer is used; otherwise it passes through.
 */
public class BusHelper implements Interceptor {

    private final Context context;

    public BusHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
