/*
 * Read-only Serializable description of one magic item, the element type of the list endpoint that
 * MagicModel caches and searches by magicId.
 */
package com.minevo.xchat_android_core.magic.bean;

/**
 * 魔法(礼物面板里的魔法道具)
 */
public class MagicInfo implements java.io.Serializable {

    private int magicId;
    private String name;
    private String icon;
    private int price;
    private int magicType;
    private int amount;
    private int position;
    /**
     * Animation resources, matched by the same-named fields in the single and all-mic result
     * types.
     */
    private String pathAnim;
    private String explodeAnim;

    public int getMagicId() {
        return magicId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public int getMagicType() {
        return magicType;
    }

    public int getAmount() {
        return amount;
    }

    public int getPosition() {
        return position;
    }

    public String getPathAnim() {
        return pathAnim;
    }

    public String getExplodeAnim() {
        return explodeAnim;
    }
}
