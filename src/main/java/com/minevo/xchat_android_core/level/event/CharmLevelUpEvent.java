package com.minevo.xchat_android_core.level.event;

public class CharmLevelUpEvent {

    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
