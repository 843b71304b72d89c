/*
 * Reduces a marked request to just its scheme, host and port: a request carrying the marker header
 * is replaced by a bare new request, and any other request passes through unchanged.
 */
package com.minevo.xchat_android_core.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class NoParamsInterceptor implements Interceptor {

    private static final String NO_PARAMS_HEADER_KEY = "_NO_PARAMS_HEADER_";
    public static final String NO_PARAMS_HEADER = NO_PARAMS_HEADER_KEY + ":1";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only presence counts; the result keeps no path, query, headers or body and defaults to
        // GET, e.g. path /a with query x=1 on h:8443 becomes / on h:8443.
        if (request.headers().get(NO_PARAMS_HEADER_KEY) != null) {
            HttpUrl.Builder builder = new HttpUrl.Builder()
                    .scheme(request.url().scheme())
                    .port(request.url().port())
                    .host(request.url().host());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }

}
