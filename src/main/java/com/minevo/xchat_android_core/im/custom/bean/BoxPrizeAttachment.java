package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/** The prize notice that the box, ball and egg draws share: a prize notice with the kind of box drawn. */
public abstract class BoxPrizeAttachment extends PrizeAttachment {

    BoxPrizeAttachment() {
    }

    BoxPrizeAttachment(int first, int second) {
        super(first, second);
    }
    private int boxType;

    public int getBoxType() {
        return boxType;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        boxType = data.getIntValue("boxType");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = super.packData();
        object.put("boxType", boxType);
        return object;
    }
}
