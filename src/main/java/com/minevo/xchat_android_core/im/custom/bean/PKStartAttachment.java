package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.bean.ClanPkStartInfo;

public class PKStartAttachment extends CustomAttachment {

    public PKStartAttachment() {
    }

    public PKStartAttachment(int first, int second) {
        super(first, second);
    }
    private ClanPkStartInfo clanPkStartInfo;

    public ClanPkStartInfo getClanPkStartInfo() {
        return clanPkStartInfo;
    }
}
