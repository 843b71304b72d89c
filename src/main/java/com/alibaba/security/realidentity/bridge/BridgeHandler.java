package com.alibaba.security.realidentity.bridge;

/**
 * 交互入口
 */
public abstract class BridgeHandler {

    /**
     * 注册消息监听器
     *
     * @param jsResponse jsResponse
     */
    public abstract void addListener(JsResponse jsResponse);

    /**
     * native 响应 Js 消息
     *
     * @param responseId   消息 id
     * @param responseData 响应内容
     */
    public abstract void sendResponse(final String responseId, final String responseData);

    /**
     * 准备好接受Js消息
     */
    public abstract void onReady();

    /**
     * 移除消息监听器
     *
     * @param jsResponse jsResponse
     */
    public abstract void removeListener(JsResponse jsResponse);

    /**
     * 处理 WebView  发送过来的消息
     *
     * @param messageJson 消息列表 json 字符串
     */
    public abstract void onMessage(String messageJson);
}
