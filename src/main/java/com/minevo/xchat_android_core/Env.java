/*
 * Defines the two backend environments as an enum: production and test.
 */
package com.minevo.xchat_android_core;

/**
 * 运行环境
 */
public class Env {

    /** 后台地址的环境: 正式/测试 */
    public enum UriSetting {
        Product,
        Test
    }
}
