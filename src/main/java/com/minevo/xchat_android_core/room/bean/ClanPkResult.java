package com.minevo.xchat_android_core.room.bean;

public class ClanPkResult {
    public String redTeam;
    public String blueTeam;
}
