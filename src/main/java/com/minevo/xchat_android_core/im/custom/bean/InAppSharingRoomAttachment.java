/*
 * Attachment for category 22 that carries a uid string and a shared-room object under the keys
 * "uid" and "info". The uid is kept as text, so a numeric uid in the payload is read through
 * getString as its text form.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.share.bean.InAppSharingRoomInfo;

public class InAppSharingRoomAttachment extends CustomAttachment {


    private static final Gson GSON = new Gson();

    public InAppSharingRoomAttachment() {
    }

    public InAppSharingRoomAttachment(int first, int second) {
        super(first, second);
    }
    /**
     * uid has a setter and no getter, so outside code only writes it, and packData alone reads it.
     */
    private String uid;
    private InAppSharingRoomInfo info;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setInfo(InAppSharingRoomInfo info) {
        this.info = info;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        // A missing "info" gives null text, and Gson returns null, so getInfo can return null.
        info = GSON.fromJson(data.getString("info"), InAppSharingRoomInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("info", JSON.parse(GSON.toJson(info)));
        return object;
    }

    public InAppSharingRoomInfo getInfo() {
        return info;
    }
}
