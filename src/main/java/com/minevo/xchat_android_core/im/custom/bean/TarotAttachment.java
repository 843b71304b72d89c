/*
 * Wraps one TarotMsgBean, which holds uid, nick and drawGoldNum, under the key "tarotMsgBean".
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

public class TarotAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public TarotAttachment() {
    }

    public TarotAttachment(int first, int second) {
        super(first, second);
    }
    private TarotMsgBean tarotMsgBean;


    public TarotMsgBean getTarotMsgBean() {
        return tarotMsgBean;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Gson reads the nested JSON text from getString into TarotMsgBean; without the key, the
        // bean is null.
        tarotMsgBean = GSON.fromJson(data.getString("tarotMsgBean"), TarotMsgBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("tarotMsgBean", JSON.parse(GSON.toJson(tarotMsgBean)));
        return object;
    }
}
