package com.minevo.xchat_android_core.im.custom.bean;

public class MonsterStatusAttachment extends CustomAttachment {

    public MonsterStatusAttachment() {
    }

    public MonsterStatusAttachment(int first, int second) {
        super(first, second);
    }
}
