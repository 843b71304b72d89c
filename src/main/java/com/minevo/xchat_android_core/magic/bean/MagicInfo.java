package com.minevo.xchat_android_core.magic.bean;

public class MagicInfo {
    private long magicId;
    private int price;
    private int magicType;
    private String icon;
    private String name;
    private int amount;
    private int position;
    private String explodeAnim;
    private String pathAnim;

    public long getMagicId() {
        return magicId;
    }

    public int getPrice() {
        return price;
    }

    public int getMagicType() {
        return magicType;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getPosition() {
        return position;
    }

    public String getExplodeAnim() {
        return explodeAnim;
    }

    public String getPathAnim() {
        return pathAnim;
    }
}
