/*
 * Carries two users, each as a nick and a uid, in four flat keys: targetNick, nick, targetUid and
 * uid. Setters fill the fields directly, and parseData fills them from a data object.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomTipAttachment extends CustomAttachment {


    public RoomTipAttachment() {
    }

    public RoomTipAttachment(int first, int second) {
        super(first, second);
    }
    private String targetNick;
    private String nick;
    private long targetUid;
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


    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    @Override
    protected void parseData(JSONObject data) {
        targetNick = data.getString("targetNick");
        nick = data.getString("nick");
        // The two ids use getLongValue, so absent keys give 0, while absent nicks become null.
        targetUid = data.getLongValue("targetUid");
        uid = data.getLongValue("uid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // These keys must match parseData one for one; for example, targetUid 42 packs as
        // "targetUid":42 and parses back to 42.
        object.put("targetNick", targetNick);
        object.put("nick", nick);
        object.put("targetUid", targetUid);
        object.put("uid", uid);
        return object;
    }

    public long getUid() {
        return uid;
    }
}
