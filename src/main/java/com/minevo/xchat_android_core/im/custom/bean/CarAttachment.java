package com.minevo.xchat_android_core.im.custom.bean;

public class CarAttachment extends CustomAttachment {

    public CarAttachment() {
    }

    public CarAttachment(int first, int second) {
        super(first, second);
    }
    public String msg;
    public int mSecond;
    public int carEffectType;
    public String carEffectUrl;
    public long uid;
    public String nick;
    public String effect;
}
