/*
 * One room settings tab, an int id paired with a display name.
 */
package com.minevo.xchat_android_core.room.bean;

public class RoomSettingTabInfo {
    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
