/*
 * Attachment for category 9 that pairs a sender uid with a list of face entries. parseData and
 * packData use the keys "uid" and "faceReceiveInfos", and the list is converted with Gson in both
 * directions.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.minevo.xchat_android_core.room.face.FaceReceiveInfo;

import java.util.List;

public class FaceAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public FaceAttachment() {
    }

    public FaceAttachment(int first, int second) {
        super(first, second);
    }
    /**
     * uid has a setter but no getter, so outside code can only write it, and packData is what
     * reads it back.
     */
    private long uid;
    private List<FaceReceiveInfo> faceReceiveInfos;

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    protected void parseData(JSONObject data) {
        // An absent uid parses as 0 instead of failing.
        uid = data.getLongValue("uid");
        // TypeToken keeps the element type, so the list holds FaceReceiveInfo objects and not
        // maps.
        faceReceiveInfos = GSON.fromJson(data.getString("faceReceiveInfos"), new TypeToken<List<FaceReceiveInfo>>() {
        }.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        // Reparsing the Gson text makes the list nest as an array. A null list becomes a null
        // value.
        object.put("faceReceiveInfos", JSON.parse(GSON.toJson(faceReceiveInfos)));
        return object;
    }
}
