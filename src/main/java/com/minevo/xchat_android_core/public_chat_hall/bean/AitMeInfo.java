/*
 * Holds one content string, with a getter and no setter.
 */
package com.minevo.xchat_android_core.public_chat_hall.bean;

public class AitMeInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
