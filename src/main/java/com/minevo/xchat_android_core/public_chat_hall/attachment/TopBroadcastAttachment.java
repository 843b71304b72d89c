/*
 * Chat-room custom attachment carrying a TopBroadInfo under a fixed type and subtype. packData
 * converts the info to a JSONObject through a fastjson string round trip. parseData reads the
 * string form of the incoming JSON back with Gson, replacing any info already set.
 */
package com.minevo.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.public_chat_hall.bean.TopBroadInfo;

/*
 * 公屏置顶附件
 * */
public class TopBroadcastAttachment extends CustomAttachment {

    TopBroadInfo topBroadInfo;

    public TopBroadcastAttachment() {
        super(28, 283);
    }

    public TopBroadInfo getTopBroadInfo() {
        return topBroadInfo;
    }

    public void setTopBroadInfo(TopBroadInfo topBroadInfo) {
        this.topBroadInfo = topBroadInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = JSON.parseObject(JSON.toJSONString(topBroadInfo));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.topBroadInfo = new Gson().fromJson(data.toString(), TopBroadInfo.class);
    }

}
