package com.minevo.xchat_android_core.im.custom.bean;

public class MonsterAwardAttachment extends CustomAttachment {

    public MonsterAwardAttachment() {
    }

    public MonsterAwardAttachment(int first, int second) {
        super(first, second);
    }
    public String title;
    public String msg;
    public int routerType;
    public String routerValue;
}
