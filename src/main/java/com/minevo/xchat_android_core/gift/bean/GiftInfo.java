package com.minevo.xchat_android_core.gift.bean;

public class GiftInfo {

    private int giftId;
    private int goldPrice;
    private boolean sendMsg;
    private int giftType;
    private int count;
    private String giftName;
    private String giftUrl;
    private boolean hasEffect;
    private boolean hasTimeLimit;
    private boolean hasLatest;
    private String vggUrl;
    private String giftEffectUrl;
    private int giftEffectType;

    public int getGiftId() {
        return giftId;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public boolean isSendMsg() {
        return sendMsg;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public boolean isHasTimeLimit() {
        return hasTimeLimit;
    }

    public boolean isHasLatest() {
        return hasLatest;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public String getGiftEffectUrl() {
        return giftEffectUrl;
    }

    public void setGiftEffectUrl(String giftEffectUrl) {
        this.giftEffectUrl = giftEffectUrl;
    }

    public int getGiftEffectType() {
        return giftEffectType;
    }

    public void setGiftEffectType(int giftEffectType) {
        this.giftEffectType = giftEffectType;
    }
}
