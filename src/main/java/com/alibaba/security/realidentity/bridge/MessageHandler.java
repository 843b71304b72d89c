package com.alibaba.security.realidentity.bridge;

/**
 * JsBridge 消息处理器注册接口
 */
public interface MessageHandler {
    /**
     * 注册
     *
     * @param handlerName 定义接口名称
     * @param callback 回调
     */
    void register(final String handlerName, final StringCallback callback);
}
