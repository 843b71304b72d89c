/*
 * Serializable wallet snapshot for one uid, holding gold and diamond balances as doubles, integer
 * amounts, and two flags for menu and entrance visibility.
 */
package com.minevo.xchat_android_core.pay.bean;

/**
 * 钱包: 金币、钻石余额; amount 为兑换码充值到账的金币数
 */
public class WalletInfo implements java.io.Serializable {

    private long uid;
    private double goldNum;
    private double diamondNum;
    private int amount;
    private int canGiveGoldNum;
    private boolean showGoldGiveMenu;
    private boolean showRoomIncomeEntrance;

    public double getGoldNum() {
        return goldNum;
    }

    /**
     * This is the only setter, so a caller can change the gold balance locally while every other
     * field stays as loaded.
     */
    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isShowGoldGiveMenu() {
        return showGoldGiveMenu;
    }

    public boolean isShowRoomIncomeEntrance() {
        return showRoomIncomeEntrance;
    }

    /** 可以赠送给别人的金币数 */
    public int getCanGiveGoldNum() {
        return canGiveGoldNum;
    }
}
