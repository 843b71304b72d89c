package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.bean.ClanPkResult;

public class PKResultAttachment extends CustomAttachment {

    public PKResultAttachment() {
    }

    public PKResultAttachment(int first, int second) {
        super(first, second);
    }
    private ClanPkResult result;

    public ClanPkResult getResult() {
        return result;
    }
}
