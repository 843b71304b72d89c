/*
 * Maps the whole attachment data object onto one MonsterProtocol.DataBean, with no wrapping key,
 * unlike the other beans here.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterProtocol;

/**
 * 打怪兽: 怪兽即将出现(171)/状态变化(172)
 */
public class MonsterStatusAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();
    private MonsterProtocol.DataBean dataBean;

    public MonsterStatusAttachment() {
    }

    public MonsterStatusAttachment(int first, int second) {
        super(first, second);
    }

    public MonsterProtocol.DataBean getDataBean() {
        return dataBean;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The entire data object is re-serialized for Gson, so each top-level key is matched by
        // name to a DataBean field.
        dataBean = GSON.fromJson(data.toJSONString(), MonsterProtocol.DataBean.class);
    }

    @Override
    protected JSONObject packData() {
        // Writes the bean's fields back at the top level to mirror parseData; wrapping them under
        // a key would break parsing.
        return JSON.parseObject(GSON.toJson(dataBean));
    }
}
