package com.minevo.xchat_android_core.room.bean;

public class ClanPkInfo {
    public int status;
    public long currentTime;
    public long endTime;
    public String result;
}
