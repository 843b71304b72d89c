/*
 * Serializable row of an income ranking: the receiving user's avatar, nick, erbanNo and reciveUid,
 * their totalGoldNum, and rowNum. Every field has a getter only and no setter.
 */
package com.minevo.xchat_android_core.module_hall.income.bean;

public class IncomeInfo implements java.io.Serializable {
    private String avatar;
    /** The rank shown as the row's text. */
    private String rowNum;
    private String nick;
    private long erbanNo;
    /**
     * totalGoldNum is an int, while IncomeTotalInfo keeps its total as a long.
     */
    private int totalGoldNum;
    private long reciveUid;

    public String getAvatar() {
        return avatar;
    }

    public String getRowNum() {
        return rowNum;
    }

    public String getNick() {
        return nick;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getTotalGoldNum() {
        return totalGoldNum;
    }

    public long getReciveUid() {
        return reciveUid;
    }
}
