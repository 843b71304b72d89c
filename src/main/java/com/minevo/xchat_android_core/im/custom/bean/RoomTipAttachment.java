package com.minevo.xchat_android_core.im.custom.bean;

public class RoomTipAttachment extends CustomAttachment {

    public RoomTipAttachment() {
    }

    public RoomTipAttachment(int first, int second) {
        super(first, second);
    }
    private String targetNick;
    private String nick;
    private long targetUid;
    private int second;
    private long uid;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public int getSecond() {
        return second;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }
}
