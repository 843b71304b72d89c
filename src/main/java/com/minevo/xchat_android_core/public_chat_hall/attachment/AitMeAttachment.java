/*
 * Chat-room custom attachment carrying an AitMeInfo under fixed type and subtype codes. Outgoing
 * data is a fastjson round trip of the info object. Incoming data is re-serialized and read by
 * Gson, so field names must match under both libraries.
 */
package com.minevo.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.public_chat_hall.bean.AitMeInfo;

/*
 * 聊天室@我附件
 * */
public class AitMeAttachment extends CustomAttachment {

    private AitMeInfo aitMeInfo;

    public AitMeAttachment() {
        super(28, 284);
    }

    public AitMeInfo getAitMeInfo() {
        return aitMeInfo;
    }

    public void setAitMeInfo(AitMeInfo aitMeInfo) {
        this.aitMeInfo = aitMeInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = JSON.parseObject(JSON.toJSONString(aitMeInfo));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        aitMeInfo = new Gson().fromJson(data.toJSONString(), AitMeInfo.class);
    }

}
