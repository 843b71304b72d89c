/*
 * Read-only holder for a chat-allowed flag and for wealth and charm levels. It has no setters, and
 * the values default to false and 0.
 */
package com.minevo.xchat_android_core.chat.bean;

public class ChatLimitInfo {
    private boolean chat;
    private int wealthLevel;
    private int charmLevel;

    public boolean isChat() {
        return chat;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }
}
