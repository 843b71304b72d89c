package com.minevo.xchat_android_core.im.custom.bean;

public class SysMsgMengShengCommunityAttachment extends CustomAttachment {

    public SysMsgMengShengCommunityAttachment() {
    }

    public SysMsgMengShengCommunityAttachment(int first, int second) {
        super(first, second);
    }
    public String title;
    public String msg;
    public String cover;
    public int routerType;
    public String routerValue;
}
