/*
 * Wraps a RequestDispatcher supplied by the subclass in a dynamic proxy that implements
 * RetrofitRequestHandler, so every interface call goes through ProxyHandler.
 */
package com.alibaba.security.realidentity.http;

import com.alibaba.security.realidentity.http.base.ProxyHandler;

import java.lang.reflect.Proxy;

/**
 * 代理请求类
 *
 */
public abstract class ApiProxy {

    private RetrofitRequestHandler proxy = null;

    {
        // This initializer runs before the subclass constructor body, so createHandler must not
        // rely on fields that the subclass sets there.
        proxy = (RetrofitRequestHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { RetrofitRequestHandler.class },
                new ProxyHandler(createHandler()));
    }

    /**
     * 获取代理对象
     *
     * @return proxy proxy
     */
    public RetrofitRequestHandler getProxy() {
        return proxy;
    }

    /**
     * 创造方法
     *
     * @return RequestDispatcher
     */
    public abstract RequestDispatcher createHandler();

}
