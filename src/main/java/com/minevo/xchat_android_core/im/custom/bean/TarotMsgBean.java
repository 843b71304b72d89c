/*
 * A plain holder with getters only; Gson sets its private fields by name, and missing numbers stay
 * 0.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class TarotMsgBean {
    private long uid;
    private String nick;
    private int drawGoldNum;

    public String getNick() {
        return nick;
    }

    public int getDrawGoldNum() {
        return drawGoldNum;
    }

    public long getUid() {
        return uid;
    }
}
