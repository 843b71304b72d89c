/*
 * Custom IM attachment of first type 32 that carries a HallImMsgInfo, which packData and parseData
 * convert to and from JSON through Gson.
 */
package com.minevo.xchat_android_core.module_hall.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;

public class HallAttachment extends CustomAttachment {

    private HallImMsgInfo hallImMsgInfo;

    public HallAttachment() {
        // Without an argument, the second type is also 32.
        this(32);
    }

    public HallAttachment(int sencondType) {
        super(32, sencondType);
    }

    @Override
    protected JSONObject packData() {
        // Gson writes the object to text, then fastjson reparses it into the JSONObject the base
        // class works with.
        return JSON.parseObject(new Gson().toJson(hallImMsgInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        hallImMsgInfo = new Gson().fromJson(data.toJSONString(), HallImMsgInfo.class);
    }

    public HallImMsgInfo getHallImMsgInfo() {
        return hallImMsgInfo;
    }
}
