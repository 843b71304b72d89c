/*
 * Mutable bean for one public-hall message as shown on the home screen: sender account, nick,
 * avatar, content, send time and message type. It also carries display data such as level badge
 * URLs, gender, hall id, online count, room tag, theme color and item type. The fields from
 * userLevelUrl to roomTag, and itemType, have setters but no getters in this class. messageType
 * has a getter but no setter.
 */
package com.minevo.xchat_android_core.public_chat_hall.bean;

public class HomeHallMsgInfo {


    private String userLevelUrl;
    private String userCharmLevelUrl;
    /**
     * A boxed Integer, so gender can stay null, while the int fields default to 0.
     */
    private Integer gender;
    private String hallId;
    /**
     * The online count is kept as a String, not a number.
     */
    private String onLineNum;
    private String roomTag;
    private String fromAccount;
    private long sendTime;
    /**
     * Defaults to 0 until setThemeColor is called.
     */
    private int themeColor;
    private int itemType;
    private String nick;
    private String content;
    private int messageType;
    private String senderAvatar;

    public void setUserLevelUrl(String userLevelUrl) {
        this.userLevelUrl = userLevelUrl;
    }

    public void setUserCharmLevelUrl(String userCharmLevelUrl) {
        this.userCharmLevelUrl = userCharmLevelUrl;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public void setOnLineNum(String onLineNum) {
        this.onLineNum = onLineNum;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
