/*
 * A lazily created singleton that holds one LinkedInfo in memory; passing null to setLinkedInfo
 * clears it.
 */
package com.minevo.xchat_android_core.linked;

import com.minevo.xchat_android_core.linked.bean.LinkedInfo;

/**
 * 保存深度链接带进来的参数, 注册和进房时读取, 用过后清空
 */
public class LinkedModel {

    private static volatile LinkedModel instance;
    private LinkedInfo linkedInfo;

    public static LinkedModel get() {
        if (instance == null) {
            synchronized (LinkedModel.class) {
                if (instance == null) {
                    instance = new LinkedModel();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until setLinkedInfo has been called with a value.
     */
    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }

    public void setLinkedInfo(LinkedInfo linkedInfo) {
        this.linkedInfo = linkedInfo;
    }
}
