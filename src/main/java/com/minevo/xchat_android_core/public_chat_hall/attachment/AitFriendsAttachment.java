/*
 * Chat-room custom attachment carrying an AitFriendsInfo. packData turns the info into a
 * JSONObject with fastjson, and parseData rebuilds it from incoming JSON with Gson, so the info's
 * fields must map the same way under both libraries.
 */
package com.minevo.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.public_chat_hall.bean.AitFriendsInfo;

/*
 * 聊天室@好友附件
 * */
public class AitFriendsAttachment extends CustomAttachment {

    private AitFriendsInfo aitFriendsInfo;

    public AitFriendsAttachment() {
        // The fixed type and subtype passed to CustomAttachment identify this attachment kind.
        super(28, 282);
    }

    public AitFriendsInfo getAitFriendsInfo() {
        return aitFriendsInfo;
    }

    public void setAitFriendsInfo(AitFriendsInfo aitFriendsInfo) {
        this.aitFriendsInfo = aitFriendsInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = JSON.parseObject(JSON.toJSONString(aitFriendsInfo));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        aitFriendsInfo = new Gson().fromJson(data.toJSONString(), AitFriendsInfo.class);
    }

}
