package com.minevo.xchat_android_core.dating.bean;

public class BroadCastMessage {
    public String text;
    public String nick;
    public String avatar;
    public long roomId;
    public long uid;
    public int amount;
    public int second;
}
