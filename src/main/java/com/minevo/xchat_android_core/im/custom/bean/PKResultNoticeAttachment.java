/*
 * Keeps the nested Result under the key "result", and parseData and packData are symmetric around
 * that key.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

/**
 * 家族PK结束的通知: 结果文案、段位、积分和详情页
 */
public class PKResultNoticeAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();
    private Result result;

    public PKResultNoticeAttachment() {
    }

    public PKResultNoticeAttachment(int first, int second) {
        super(first, second);
    }

    public Result getResult() {
        return result;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Gson fills Result's private fields by matching the JSON names msgContent,
        // pkRankLevelName, score and skipUrl; a missing "result" key leaves result null.
        result = GSON.fromJson(data.getString("result"), Result.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("result", JSON.parse(GSON.toJson(result)));
        return object;
    }

    /**
     * Result has only getters, so its values arrive only through Gson's reflective
     * deserialization, and an absent score reads as 0.
     */
    public static class Result {
        private String msgContent;
        private String pkRankLevelName;
        private int score;
        private String skipUrl;

        public String getMsgContent() {
            return msgContent;
        }

        public String getPkRankLevelName() {
            return pkRankLevelName;
        }

        public int getScore() {
            return score;
        }

        public String getSkipUrl() {
            return skipUrl;
        }
    }
}
