/*
 * Forwards every WebViewProvider call to a settable delegate and returns null while none is set. A
 * single shared instance is reached through SingletonHolder. Handler-class lookup also rebuilds
 * HandlerRegistry: it clears it, registers six fixed handler classes, then registers the
 * delegate's own classes. The delegate must therefore be assigned before that lookup for any
 * registration to happen.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.realidentity.business.bucket.BucketParams;
import com.alibaba.security.realidentity.http.ApiProxy;
import com.alibaba.security.realidentity.http.RetrofitRequestHandler;

public final class DelegatingConfigProvider implements WebViewProvider {
    /**
     * Public and unsynchronized; each method reads it afresh, so assigning it switches all later
     * calls to the new provider, and leaving it null makes them return null.
     */
    public WebViewProvider delegate;

    public static final class SingletonHolder {

        private static final DelegatingConfigProvider INSTANCE = new DelegatingConfigProvider();

        public static DelegatingConfigProvider getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Unwraps the delegate's ApiProxy through getProxy, giving null when there is no delegate or
     * the delegate supplies no proxy.
     */
    public RetrofitRequestHandler getHttpClient2() {
        ApiProxy proxy = getHttpClient();
        if (proxy == null) {
            return null;
        }
        return proxy.getProxy();
    }

    @Override
    public ApiProxy getHttpClient() {
        if (delegate != null) {
            return delegate.getHttpClient();
        }
        return null;
    }

    @Override
    public Class<? extends BaseWebBridge>[] getHandlerClasses() {
        // Order matters: clearing first drops handlers from an earlier call, and the defaults go
        // in before the delegate's classes, so a class in both lists (GetEnvHandler and
        // GetAppInfoHandler with SdkConfigProvider) is passed to register twice; the caller gets
        // only the delegate's array back.
        if (delegate != null) {
            /**
             * 先清空注册表
             */
            HandlerRegistry.clear();
            Class<? extends BaseWebBridge>[] clazzes = delegate.getHandlerClasses();
            /**
             * 先注册默认处理类
             */
            HandlerRegistry.register(new Class[] {
                    OpenAlbumHandler.class,
                    ExitHandler.class,
                    GetEnvHandler.class,
                    GetAppInfoHandler.class,
                    ShareHandler.class,
                    HideKeyboardHandler.class
            });
            /**
             * 注册委托指定的业务类型
             */
            HandlerRegistry.register(clazzes);
            return clazzes;
        }
        return null;
    }

    @Override
    public Class<? extends BucketParams>[] getBucketParamsClasses() {
        if (delegate != null) {
            return delegate.getBucketParamsClasses();
        }
        return null;
    }

    @Override
    public EasyTrackLogger getRequestConfig() {
        if (delegate != null) {
            return delegate.getRequestConfig();
        }
        return null;
    }

    @Override
    public WebViewWrapper createWebView(Context context) {
        if (delegate != null) {
            return delegate.createWebView(context);
        }
        return null;
    }

}
