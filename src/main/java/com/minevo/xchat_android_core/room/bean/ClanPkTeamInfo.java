/*
 * One clan PK team: score, clan name, avatar, rank-level image and teamType, all public.
 */
package com.minevo.xchat_android_core.room.bean;

/**
 * 家族PK
 */
public class ClanPkTeamInfo implements java.io.Serializable {
    public int teamScore;
    public String clanName;
    public String clanAvatar;
    public String clanPkRankLevelImg;
    public int teamType;
}
