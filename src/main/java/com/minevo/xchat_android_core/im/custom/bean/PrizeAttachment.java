/*
 * Reads and writes four flat keys, nick, prizeName, prizeNum and uid, with no nested bean.
 * RoomTurntableAttachment inherits both methods unchanged.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/** The prize notice that the turntable and the box, ball and egg draws share: who drew which prize, how many. */
public abstract class PrizeAttachment extends CustomAttachment {

    /**
     * The package-private constructors mean that only classes in this package can extend it.
     */
    PrizeAttachment() {
    }

    PrizeAttachment(int first, int second) {
        super(first, second);
    }
    private String nick;
    private String prizeName;
    private int prizeNum;
    private long uid;

    public String getNick() {
        return nick;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected void parseData(JSONObject data) {
        nick = data.getString("nick");
        prizeName = data.getString("prizeName");
        // getIntValue and getLongValue return 0 for a missing key, so {"nick":"a","prizeName":"b"}
        // gives prizeNum 0 and uid 0, while an absent nick or prizeName becomes null.
        prizeNum = data.getIntValue("prizeNum");
        uid = data.getLongValue("uid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("nick", nick);
        object.put("prizeName", prizeName);
        object.put("prizeNum", prizeNum);
        object.put("uid", uid);
        return object;
    }
}
