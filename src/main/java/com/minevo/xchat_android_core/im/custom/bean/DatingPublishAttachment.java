/*
 * Attachment that carries a list of dating notices under the key "datingNotifyInfos". Registered
 * for (50, 502), it overrides the category-wide DatingAttachment for that subtype.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.dating.DatingNotifyInfo;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DatingPublishAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public DatingPublishAttachment() {
    }

    public DatingPublishAttachment(int first, int second) {
        super(first, second);
    }
    private List<DatingNotifyInfo> datingNotifyInfos;

    public List<DatingNotifyInfo> getDatingNotifyInfos() {
        return datingNotifyInfos;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DatingNotifyInfo elements instead of generic maps.
        datingNotifyInfos = GSON.fromJson(data.getString("datingNotifyInfos"), new TypeToken<List<DatingNotifyInfo>>() {
        }.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // The list goes through Gson text and back into a fastjson value, so it nests in data as
        // an array and not as a string.
        object.put("datingNotifyInfos", JSON.parse(GSON.toJson(datingNotifyInfos)));
        return object;
    }
}
