/*
 * Read-only view of a clan: its ids, elder uid, name and avatar, level visuals, PK rank score with
 * the current level's upper limit, season and top-level flags, and member and hall counts. Every
 * field is private and has only a getter, so all values come from whatever populates the object.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

public class ClanInfo {
    /**
     * userIsElder is stored as its own flag rather than derived from elderUid; this class never
     * compares elderUid with any user.
     */
    private boolean userIsElder;
    private long id;
    private long elderUid;
    private String name;
    private String avatar;
    private String levelIcon;
    private boolean inSeason;
    private boolean highestLevel;
    private int pkRankScore;
    private int currLevelUpperLimit;
    private String pkRankLevelImg;
    private int clanMemberNum;
    private int clanHallNum;
    private String levelColor;
    private String levelBackGround;
    /**
     * clanId sits beside id as a separate long with its own getter; nothing here ties the two
     * values together.
     */
    private long clanId;
    private String levelRankBox;

    public long getId() {
        return id;
    }

    public long getElderUid() {
        return elderUid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public boolean isInSeason() {
        return inSeason;
    }

    public boolean isHighestLevel() {
        return highestLevel;
    }

    public int getPkRankScore() {
        return pkRankScore;
    }

    public int getCurrLevelUpperLimit() {
        return currLevelUpperLimit;
    }

    public String getPkRankLevelImg() {
        return pkRankLevelImg;
    }

    public int getClanMemberNum() {
        return clanMemberNum;
    }

    public int getClanHallNum() {
        return clanHallNum;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public String getLevelBackGround() {
        return levelBackGround;
    }

    public long getClanId() {
        return clanId;
    }

    public String getLevelRankBox() {
        return levelRankBox;
    }

    public boolean isUserIsElder() {
        return userIsElder;
    }
}
