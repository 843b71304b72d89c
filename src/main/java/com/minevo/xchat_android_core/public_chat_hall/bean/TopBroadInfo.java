/*
 * Empty class with an empty static nested DataBean.
 */
package com.minevo.xchat_android_core.public_chat_hall.bean;

public class TopBroadInfo {

    public static class DataBean {
    }
}
