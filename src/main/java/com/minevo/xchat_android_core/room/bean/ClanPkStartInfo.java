/*
 * Serializable clan PK start data: the team list plus begin and end times.
 */
package com.minevo.xchat_android_core.room.bean;

import java.util.List;

/**
 * 家族PK
 */
public class ClanPkStartInfo implements java.io.Serializable {
    public List<ClanPkTeamInfo> teamList;
    public long beginTime;
    public long endTime;
}
