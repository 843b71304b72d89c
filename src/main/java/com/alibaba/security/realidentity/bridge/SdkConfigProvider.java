/*
 * Supplies the SDK's default WebViewProvider parts: a Retrofit-based API proxy, eleven JS bridge
 * handler classes, five bucket parameter classes, the event tracker and a web view. Each call
 * builds new objects, so callers receive a fresh proxy, tracker or array every time.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.realidentity.business.biometrics.BiometricsBucketParams;
import com.alibaba.security.realidentity.business.bucket.BucketParams;
import com.alibaba.security.realidentity.business.start.StartHttpParams;
import com.alibaba.security.realidentity.business.submit.SubmitHttpParams;
import com.alibaba.security.realidentity.business.upload.UploadFileParams;
import com.alibaba.security.realidentity.business.upload.UploadResultParams;
import com.alibaba.security.realidentity.http.ApiProxy;
import com.alibaba.security.realidentity.http.RetrofitHttpClientFactory;

public class SdkConfigProvider implements WebViewProvider {

    @Override
    public ApiProxy getHttpClient() {
        return new RetrofitHttpClientFactory();
    }

    @Override
    public Class<? extends BaseWebBridge>[] getHandlerClasses() {
        // The raw Class array is an unchecked conversion to the generic return type;
        // DelegatingConfigProvider registers this list after its own six defaults.
        return new Class[] {
                CallPopHandler.class,
                ShowDialogHandler.class,
                PhotoDragCallback.class,
                CloseHandler.class,
                WuaTokenApi.class,
                SetLangHandler.class,
                GetDeviceInfoHandler.class,
                GetEnvHandler.class,
                GetAppInfoHandler.class,
                ReportHandler.class,
                GetSkinInfoHandler.class
        };
    }

    @Override
    public Class<? extends BucketParams>[] getBucketParamsClasses() {
        return new Class[] {
                StartHttpParams.class,
                BiometricsBucketParams.class,
                UploadFileParams.class,
                UploadResultParams.class,
                SubmitHttpParams.class
        };
    }

    @Override
    public EasyTrackLogger getRequestConfig() {
        return new EasyTrackEventTracker();
    }

    @Override
    public WebViewWrapper createWebView(Context context) {
        // UcWebViewProvider's view is chosen only when RPVerifyManager reports its environment
        // ready; otherwise WebViewBridgeFactory builds the view, and the check is repeated on
        // every call.
        if (RPVerifyManager.InstanceHolder.getInstance().isEnvReady()) {
            return new UcWebViewProvider().createWebView(context);
        }
        return new WebViewBridgeFactory().createWebView(context);
    }

}
