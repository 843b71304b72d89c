/*
 * Read-only key data returned by EggsModel.getKeyInfo for one box type. All four values are plain
 * ints, and no totals are computed here.
 */
package com.minevo.xchat_android_core.room.box.bean;

/**
 * 钥匙(抽奖次数): 剩余数量、单价、钻石箱一次消耗数、最高奖品价值
 */
public class KeyInfo implements java.io.Serializable {

    private int keyNum;
    private int keyPrice;
    private int diamondsUseKeyNum;
    private int maxPrizeValue;

    public int getKeyNum() {
        return keyNum;
    }

    public int getKeyPrice() {
        return keyPrice;
    }

    public int getDiamondsUseKeyNum() {
        return diamondsUseKeyNum;
    }

    public int getMaxPrizeValue() {
        return maxPrizeValue;
    }
}
