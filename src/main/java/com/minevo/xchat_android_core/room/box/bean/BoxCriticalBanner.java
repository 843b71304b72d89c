/*
 * Banner item whose type is final and required by both constructors. The one-argument form leaves
 * gift name and winner null, for banners that need neither value.
 */
package com.minevo.xchat_android_core.room.box.bean;

/**
 * 宝箱页顶部的暴击横幅: type 1 普通箱暴击开启, 2 钻石箱暴击开启, 3 有人抽中暴击礼物
 */
public class BoxCriticalBanner {

    private final int type;
    private String critGiftName;
    private String critWinner;

    public BoxCriticalBanner(int type) {
        this.type = type;
    }

    /**
     * Argument order is gift name, winner, then type.
     */
    public BoxCriticalBanner(String critGiftName, String critWinner, int type) {
        this.critGiftName = critGiftName;
        this.critWinner = critWinner;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getCritGiftName() {
        return critGiftName;
    }

    public String getCritWinner() {
        return critWinner;
    }
}
