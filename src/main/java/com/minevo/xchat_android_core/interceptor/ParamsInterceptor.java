/*
 * Signs outgoing requests through headers only, leaving URL and body unchanged. It gathers the
 * query and form parameters, adds a timestamp, removes ticket, and signs the map with
 * APIEncryptUtil.paramsToSign. It then appends the login ticket, uid, signature, timestamp and the
 * common parameters as headers. The common map is passed in and gains the OAID entries here.
 */
package com.minevo.xchat_android_core.interceptor;

import android.text.TextUtils;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.utils.APIEncryptUtil;
import com.minevo.xchat_android_core.utils.OaidUtil;
import com.minevo.xchat_android_library.utils.crypto.Md5Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Adds common parameters and the request signature to request headers.
 */
public class ParamsInterceptor implements Interceptor {

    /**
     * Held by reference, so the oaid entries put in intercept also appear in the map the caller
     * passed.
     */
    private Map<String, String> mHttpParams;

    public ParamsInterceptor(Map<String, String> httpParams) {
        mHttpParams = httpParams;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // With no common params the request goes out unsigned and without any pub_ headers.
        if (mHttpParams == null || mHttpParams.isEmpty()) {
            return chain.proceed(originalRequest.newBuilder().build());
        }
        // Added once: after the first insert containsKey skips this block, so a later OAID value
        // is not picked up.
        if (!TextUtils.isEmpty(OaidUtil.getOaid()) && !mHttpParams.containsKey("oaid")) {
            mHttpParams.put("oaid", OaidUtil.getOaid());
            mHttpParams.put("oaid_md5", Md5Utils.stringMd5(OaidUtil.getOaid()));
        }
        // 获取originalRequest的参数
        Map<String, String> signParams = new HashMap<>();

        // Only GET and POST contribute parameters; other methods sign just the timestamp.
        if ("GET".equals(originalRequest.method())) {
            // Decoded query values; a repeated name keeps its last value, e.g. a=1&a=2 signs as
            // a=2.
            for (int i = 0; i < originalRequest.url().querySize(); i++) {
                signParams.put(
                        originalRequest.url().queryParameterName(i),
                        originalRequest.url().queryParameterValue(i)
                );
            }
        } else if ("POST".equals(originalRequest.method())) {
            for (int i = 0; i < originalRequest.url().querySize(); i++) {
                signParams.put(
                        originalRequest.url().queryParameterName(i),
                        originalRequest.url().queryParameterValue(i)
                );
            }
            if (originalRequest.body() != null) {
                if (originalRequest.body() instanceof FormBody) {
                    FormBody body = (FormBody) originalRequest.body();
                    // Form fields use their encoded name and value, unlike the decoded query
                    // values above.
                    for (int i = 0; i < body.size(); i++) {
                        signParams.put(body.encodedName(i), body.encodedValue(i));
                    }
                } else if (originalRequest.body() instanceof MultipartBody) {
                    // 上传文件的请求体不参与签名
                } else {
                    // Other bodies are read as UTF-8 and parsed as a URL-encoded string; a failure
                    // leaves them out of the signature.
                    try {
                        Buffer buffer = new Buffer();
                        originalRequest.body().writeTo(buffer);
                        signParams.putAll(APIEncryptUtil.urlEncodeToMap(buffer.readString(StandardCharsets.UTF_8)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 计算签名（ticket不参与签名）
        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The same timestamp string is signed and sent in the pub_timestamp header.
        signParams.put("pub_timestamp", timestamp);
        signParams.remove("ticket");
        String sign = "";
        // If signing throws, sign stays empty and pub_sign is omitted rather than failing the
        // request.
        try {
            sign = APIEncryptUtil.paramsToSign(signParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builder.add appends, so a header already present under the same name is sent twice.
        Headers.Builder builder = originalRequest.headers().newBuilder();
        if (!TextUtils.isEmpty(ticket)) {
            builder.add("pub_ticket", ticket);
        }
        if (uid != 0) {
            builder.add("pub_uid", String.valueOf(uid));
        }
        if (!TextUtils.isEmpty(sign)) {
            builder.add("pub_sign", sign);
        }
        builder.add("pub_timestamp", timestamp);
        for (Map.Entry<String, String> params : mHttpParams.entrySet()) {
            // Common params with empty values are not sent.
            if (!TextUtils.isEmpty(params.getValue())) {
                builder.add(params.getKey(), params.getValue());
            }
        }
        return chain.proceed(originalRequest.newBuilder().headers(builder.build()).build());
    }
}
