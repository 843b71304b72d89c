package com.minevo.xchat_android_core.pay.bean;

public class WalletInfo {
    private boolean showRoomIncomeEntrance;
    private double goldNum;
    private boolean showGoldGiveMenu;
    private int amount;
    private int diamondNum;

    public boolean isShowRoomIncomeEntrance() {
        return showRoomIncomeEntrance;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public boolean isShowGoldGiveMenu() {
        return showGoldGiveMenu;
    }

    public int getAmount() {
        return amount;
    }

    public int getDiamondNum() {
        return diamondNum;
    }
}
