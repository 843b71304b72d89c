/*
 * Adds a "cover" string on top of the router notice fields from RouterNoticeAttachment.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class SysMsgMengShengCommunityAttachment extends RouterNoticeAttachment {

    public SysMsgMengShengCommunityAttachment() {
    }

    public SysMsgMengShengCommunityAttachment(int first, int second) {
        super(first, second);
    }
    public String cover;

    @Override
    protected void parseData(JSONObject data) {
        // Without the super call, title, msg, routerType and routerValue would go unread.
        super.parseData(data);
        cover = data.getString("cover");
    }

    @Override
    protected JSONObject packData() {
        // Starts from the base object, so the four router keys sit beside "cover".
        JSONObject object = super.packData();
        object.put("cover", cover);
        return object;
    }
}
