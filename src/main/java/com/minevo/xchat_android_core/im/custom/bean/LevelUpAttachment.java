package com.minevo.xchat_android_core.im.custom.bean;

public class LevelUpAttachment extends CustomAttachment {

    public LevelUpAttachment() {
    }

    public LevelUpAttachment(int first, int second) {
        super(first, second);
    }
    public String levelName;
    public int levelSeq;
    private int second;

    public int getSecond() {
        return second;
    }
}
