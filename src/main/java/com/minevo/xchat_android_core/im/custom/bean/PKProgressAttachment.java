package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.bean.ClanPkTeamInfo;

public class PKProgressAttachment extends CustomAttachment {

    public PKProgressAttachment() {
    }

    public PKProgressAttachment(int first, int second) {
        super(first, second);
    }
    private ClanPkTeamInfo clanPkTeamInfo;

    public ClanPkTeamInfo getClanPkTeamInfo() {
        return clanPkTeamInfo;
    }
}
