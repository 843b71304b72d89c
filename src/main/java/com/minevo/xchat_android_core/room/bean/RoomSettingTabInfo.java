package com.minevo.xchat_android_core.room.bean;

public class RoomSettingTabInfo {
    private String name;
    private long id;

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }
}
