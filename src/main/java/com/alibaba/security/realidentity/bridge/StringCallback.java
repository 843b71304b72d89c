package com.alibaba.security.realidentity.bridge;

/**
 * 接口定义类
 */
public interface StringCallback {
    /**
     * 接口回调，获取值时回调
     *
     * @param result 结果
     */
    void onValue(String result);
}
