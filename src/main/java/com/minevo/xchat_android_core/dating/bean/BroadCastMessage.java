/*
 * Plain public-field record of a broadcast: the sender's identity, the text and send time, the
 * room, and the pinning cost and countdowns. It implements Serializable and has no accessors.
 */
package com.minevo.xchat_android_core.dating.bean;

import java.io.Serializable;

/**
 * 交友广播: 置顶广播(带展示/保护秒数和花费金币)或公聊大厅里的一条消息
 */
public class BroadCastMessage implements Serializable {

    public long uid;
    public String nick;
    public String avatar;
    public int gender;
    public String text;
    public long sendTime;
    public int themeColor;
    /** 发送人所在的房间 */
    public long roomId;
    public String roomTag;
    /**
     * Held as a String, not a number.
     */
    public String onLineNum;
    /** 置顶花费的金币 */
    public int amount;
    /** 置顶展示的剩余秒数 */
    public int second;
    /** 保护期(不可被顶替)的剩余秒数 */
    public int protectSecond;
}
