/*
 * Reports how an asynchronous request ended: with an exception or a response.
 */
package com.alibaba.security.realidentity.http;

import java.io.IOException;

public interface HttpCallback {

    void onError(Exception e);

    void onSuccess(RpHttpResponse httpResponse) throws IOException;
}
