/*
 * Holds a level name; its setter returns this, so setting the name can chain onto construction.
 */
package com.minevo.xchat_android_core.level.event;

/**
 * 魅力等级提升
 */
public class CharmLevelUpEvent {

    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    public CharmLevelUpEvent setLevelName(String levelName) {
        this.levelName = levelName;
        return this;
    }
}
