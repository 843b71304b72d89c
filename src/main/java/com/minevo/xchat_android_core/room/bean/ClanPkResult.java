/*
 * Serializable pair of red and blue team data for a clan PK.
 */
package com.minevo.xchat_android_core.room.bean;

/**
 * 家族PK
 */
public class ClanPkResult implements java.io.Serializable {
    public ClanPkTeamInfo redTeam;
    public ClanPkTeamInfo blueTeam;
}
