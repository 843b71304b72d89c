/*
 * One gift line in an income view: picture, name, goldPrice and giftNum as ints. Any product such
 * as goldPrice times giftNum is left to callers.
 */
package com.minevo.xchat_android_core.module_hall.income.bean;

public class IncomeGiftInfo {
    private String picUrl;
    private String giftName;
    private int goldPrice;
    private int giftNum;

    public String getPicUrl() {
        return picUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public int getGiftNum() {
        return giftNum;
    }
}
