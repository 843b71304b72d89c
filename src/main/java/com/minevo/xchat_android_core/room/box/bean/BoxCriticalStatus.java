package com.minevo.xchat_android_core.room.box.bean;

public class BoxCriticalStatus {
    private BoxCritInfo normalBoxStatus;
    private BoxCritInfo diamondBoxStatus;

    public BoxCritInfo getNormalBoxStatus() {
        return normalBoxStatus;
    }

    public BoxCritInfo getDiamondBoxStatus() {
        return diamondBoxStatus;
    }
}
