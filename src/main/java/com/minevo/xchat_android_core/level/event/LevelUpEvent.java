/*
 * Holds a level sequence and name; both setters return this, so new
 * LevelUpEvent().setLevelSeq(5).setLevelName(name) builds the event in one expression.
 */
package com.minevo.xchat_android_core.level.event;

/**
 * 财富等级提升
 */
public class LevelUpEvent {

    private int levelSeq;
    private String levelName;

    public int getLevelSeq() {
        return levelSeq;
    }

    public LevelUpEvent setLevelSeq(int levelSeq) {
        this.levelSeq = levelSeq;
        return this;
    }

    public String getLevelName() {
        return levelName;
    }

    public LevelUpEvent setLevelName(String levelName) {
        this.levelName = levelName;
        return this;
    }
}
