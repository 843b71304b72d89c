/*
 * Attachment for category 53 that carries a list of gift-send results under the key
 * "giftReceiveInfoList". Gson builds each element from the payload text, and packing turns the
 * list back into a nested fastjson array.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;

import java.util.List;

public class LuckyGiftAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public LuckyGiftAttachment() {
    }

    public LuckyGiftAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Fixes first at 53. AttachManager.create prefers the two-int constructor, so this one is
     * reached only when code calls it directly.
     */
    public LuckyGiftAttachment(int second) {
        super(53, second);
    }
    private List<GiftReceiveInfo> giftReceiveInfoList;

    public List<GiftReceiveInfo> getGiftReceiveInfoList() {
        return giftReceiveInfoList;
    }

    public void setGiftReceiveInfoList(List<GiftReceiveInfo> giftReceiveInfoList) {
        this.giftReceiveInfoList = giftReceiveInfoList;
    }

    @Override
    protected void parseData(JSONObject data) {
        // TypeToken keeps the element type, so the list holds GiftReceiveInfo objects and not
        // maps. A missing key leaves the list null.
        giftReceiveInfoList = GSON.fromJson(data.getString("giftReceiveInfoList"), new TypeToken<List<GiftReceiveInfo>>() {
        }.getType());
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // A null list packs as a null value, so the key carries no array.
        object.put("giftReceiveInfoList", JSON.parse(GSON.toJson(giftReceiveInfoList)));
        return object;
    }
}
