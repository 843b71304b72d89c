package com.minevo.xchat_android_core.level.event;

public class LevelUpEvent {

    private int levelSeq;
    private String levelName;

    public int getLevelSeq() {
        return levelSeq;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
