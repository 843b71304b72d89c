/*
 * Attachment with public fields, each copied one-to-one between the data object and a key of the
 * same name.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CarAttachment extends CustomAttachment {

    public CarAttachment() {
    }

    public CarAttachment(int first, int second) {
        super(first, second);
    }
    public String msg;
    public int mSecond;
    public int carEffectType;
    public String carEffectUrl;
    public long uid;
    public String nick;
    public String effect;

    @Override
    protected void parseData(JSONObject data) {
        msg = data.getString("msg");
        // getIntValue and getLongValue yield 0 for absent keys, and getString yields null, so a
        // partial payload still parses without error.
        mSecond = data.getIntValue("mSecond");
        carEffectType = data.getIntValue("carEffectType");
        carEffectUrl = data.getString("carEffectUrl");
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        effect = data.getString("effect");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("msg", msg);
        object.put("mSecond", mSecond);
        object.put("carEffectType", carEffectType);
        object.put("carEffectUrl", carEffectUrl);
        // Null string fields are put as null values, and fastjson's default toJSONString leaves
        // null entries out of the sent text.
        object.put("uid", uid);
        object.put("nick", nick);
        object.put("effect", effect);
        return object;
    }
}
