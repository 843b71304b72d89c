package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.welcomwe.WelcomeMessage;

public class WelcomeAttachment extends CustomAttachment {

    public WelcomeAttachment() {
    }

    public WelcomeAttachment(int first, int second) {
        super(first, second);
    }
    private WelcomeMessage welcomeMessage;

    public WelcomeMessage getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(WelcomeMessage welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }
}
