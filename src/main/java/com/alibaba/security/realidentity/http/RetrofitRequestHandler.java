/*
 * Contract for sending a RetrofitRequest, with one method per HTTP verb: GET, POST, PUT, DELETE
 * and PATCH. Each method returns nothing, so every result comes back only through the supplied
 * RetrofitHttpCallback.
 */
package com.alibaba.security.realidentity.http;

import com.alibaba.security.realidentity.http.base.RetrofitHttpCallback;
import com.alibaba.security.realidentity.http.base.RetrofitRequest;

public interface RetrofitRequestHandler {

    void get(RetrofitRequest request, RetrofitHttpCallback retrofitHttpCallback);

    void post(RetrofitRequest request, RetrofitHttpCallback retrofitHttpCallback);

    void put(RetrofitRequest request, RetrofitHttpCallback retrofitHttpCallback);

    void delete(RetrofitRequest request, RetrofitHttpCallback retrofitHttpCallback);

    void patch(RetrofitRequest request, RetrofitHttpCallback retrofitHttpCallback);
}
