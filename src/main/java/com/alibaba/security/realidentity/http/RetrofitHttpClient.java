/*
 * Bridges an HttpRequestInfo onto the shared HttpClient's asynchronous requestAsync. The path and
 * body are read from the request, the method string is converted with HttpMethod.valueOf, and the
 * context comes from the RPVerifyManager singleton. The HttpCallback it supplies forwards errors
 * to onFailure and responses to onResponse of the RetrofitHttpCallback, and skips both when that
 * callback is null.
 */
package com.alibaba.security.realidentity.http;

import com.alibaba.security.realidentity.bridge.RPVerifyManager;
import com.alibaba.security.realidentity.http.base.HttpRequestInfo;
import com.alibaba.security.realidentity.http.base.RetrofitHttpCallback;
import com.alibaba.security.realidentity.http.model.HttpMethod;

import java.io.IOException;

public class RetrofitHttpClient extends RequestDispatcher {

    @Override
    public void execute(HttpRequestInfo request, final RetrofitHttpCallback retrofitCallback) {
        HttpClient.getInstance().requestAsync(RPVerifyManager.InstanceHolder.getInstance().context,
                request.getPath(), request.getBody(),
                HttpMethod.valueOf(request.getMethod()), new HttpCallback() {
                    @Override
                    public void onError(Exception e) {
                        if (retrofitCallback != null) {
                            retrofitCallback.onFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(RpHttpResponse httpResponse) throws IOException {
                        if (retrofitCallback != null) {
                            retrofitCallback.onResponse(httpResponse);
                        }
                    }
                });
    }

}
