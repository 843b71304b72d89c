/*
 * Attachment for category 50 that holds one dating notice under the key "datingNotifyInfo". It is
 * converted with Gson in both directions and nested as a JSON object when packed.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.dating.DatingNotifyInfo;

public class DatingAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public DatingAttachment() {
    }

    public DatingAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Fixes first at 50. AttachManager.create tries the two-int constructor first, so create never
     * picks this one while that constructor exists.
     */
    public DatingAttachment(int second) {
        super(50, second);
    }
    private DatingNotifyInfo datingNotifyInfo;

    public DatingNotifyInfo getDatingNotifyInfo() {
        return datingNotifyInfo;
    }

    public void setDatingNotifyInfo(DatingNotifyInfo datingNotifyInfo) {
        this.datingNotifyInfo = datingNotifyInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        datingNotifyInfo = GSON.fromJson(data.getString("datingNotifyInfo"), DatingNotifyInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // A null datingNotifyInfo serializes to the JSON text null, which JSON.parse turns back
        // into null, so the key is stored with a null value.
        object.put("datingNotifyInfo", JSON.parse(GSON.toJson(datingNotifyInfo)));
        return object;
    }
}
