package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/** The notice that the monster award and the MengSheng system messages share: a title, a text and where a tap goes. */
public abstract class RouterNoticeAttachment extends CustomAttachment {

    RouterNoticeAttachment() {
    }

    RouterNoticeAttachment(int first, int second) {
        super(first, second);
    }
    public String title;
    public String msg;
    public int routerType;
    public String routerValue;

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        msg = data.getString("msg");
        routerType = data.getIntValue("routerType");
        routerValue = data.getString("routerValue");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("title", title);
        object.put("msg", msg);
        object.put("routerType", routerType);
        object.put("routerValue", routerValue);
        return object;
    }
}
