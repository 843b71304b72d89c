package com.minevo.xchat_android_core.room.bean;

public class ClanPkTeamInfo {
    public int teamScore;
    public String clanName;
    public String clanPkRankLevelImg;
    public int teamType;
}
