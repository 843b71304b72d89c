/*
 * Compares a gift id with the red packet gift id in the InitInfo from DemoCache.readInitInfo; a
 * null InitInfo gives false.
 */
package com.minevo.xchat_android_core.utils;

import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.initial.bean.InitInfo;

/**
 * 读取初始化信息里的配置
 */
public class InitialUtils {

    /** 该礼物是否是初始化信息里配置的红包礼物 */
    public static boolean isRedBag(int giftId) {
        InitInfo initInfo = DemoCache.readInitInfo();
        return initInfo != null && initInfo.getRedPacketGiftId() == giftId;
    }
}
