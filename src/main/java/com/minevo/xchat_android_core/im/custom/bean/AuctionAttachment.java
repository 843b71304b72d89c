/*
 * Custom message attachment that carries one auction object under the data key "auctionInfo".
 * Parsing reads that key as text and maps it with Gson. Packing reverses this, turning Gson output
 * back into a fastjson tree so it nests as an object and not as a quoted string.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.room.auction.bean.AuctionInfo;

public class AuctionAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    public AuctionAttachment() {
    }

    public AuctionAttachment(int first, int second) {
        super(first, second);
    }
    private AuctionInfo auctionInfo;

    public AuctionInfo getAuctionInfo() {
        return auctionInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key gives null text, and Gson returns null for null input, so auctionInfo ends
        // up null with no exception.
        auctionInfo = GSON.fromJson(data.getString("auctionInfo"), AuctionInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("auctionInfo", JSON.parse(GSON.toJson(auctionInfo)));
        return object;
    }
}
