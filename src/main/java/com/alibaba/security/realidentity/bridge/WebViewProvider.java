/*
 * Declares what a host supplies to the bridge: an ApiProxy client, an EasyTrackLogger, the
 * BucketParams and BaseWebBridge classes to use, and a factory for WebViewWrapper instances.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.realidentity.business.bucket.BucketParams;
import com.alibaba.security.realidentity.http.ApiProxy;

public interface WebViewProvider {
    ApiProxy getHttpClient();

    EasyTrackLogger getRequestConfig();

    Class<? extends BucketParams>[] getBucketParamsClasses();

    Class<? extends BaseWebBridge>[] getHandlerClasses();

    WebViewWrapper createWebView(Context context);
}
