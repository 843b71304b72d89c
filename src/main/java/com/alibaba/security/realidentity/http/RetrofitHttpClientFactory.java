/*
 * Factory whose createHandler builds a new RetrofitHttpClient on every call.
 */
package com.alibaba.security.realidentity.http;

public class RetrofitHttpClientFactory extends ApiProxy {

    public RetrofitHttpClientFactory() {
    }

    @Override
    public RequestDispatcher createHandler() {
        return new RetrofitHttpClient();
    }
}
