package com.minevo.xchat_android_core.room.box.bean;

public class BoxEnterInfo {
    private int type;
    private long resourceId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getResourceId() {
        return resourceId;
    }
}
