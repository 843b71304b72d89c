/*
 * Mutable pair of critical states for the normal and diamond boxes. Either side may be null, and
 * OpenBoxDataManager fills each side on its own through these setters.
 */
package com.minevo.xchat_android_core.room.box.bean;

/**
 * 普通宝箱和钻石宝箱的暴击状态
 */
public class BoxCriticalStatus implements java.io.Serializable {

    private BoxCritInfo normalBoxStatus;
    private BoxCritInfo diamondBoxStatus;

    public BoxCritInfo getNormalBoxStatus() {
        return normalBoxStatus;
    }

    public void setNormalBoxStatus(BoxCritInfo normalBoxStatus) {
        this.normalBoxStatus = normalBoxStatus;
    }

    public BoxCritInfo getDiamondBoxStatus() {
        return diamondBoxStatus;
    }

    public void setDiamondBoxStatus(BoxCritInfo diamondBoxStatus) {
        this.diamondBoxStatus = diamondBoxStatus;
    }
}
