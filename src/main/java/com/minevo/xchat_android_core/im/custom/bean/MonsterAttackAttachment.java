/*
 * Stores a plain "uid" string next to a MonsterAttackInfo bean nested under "monsterAttackInfo".
 * parseData reads the same two keys that packData writes.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import com.minevo.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;

/**
 * 打怪兽: 某人攻击了怪兽
 */
public class MonsterAttackAttachment extends CustomAttachment {

    private static final Gson GSON = new Gson();

    private String uid;
    private MonsterAttackInfo monsterAttackInfo;

    public MonsterAttackAttachment() {
        // The no-arg constructor presets the pair 17, 174, while the two-argument constructor
        // leaves both values to the caller.
        super(17, 174);
    }

    public MonsterAttackAttachment(int first, int second) {
        super(first, second);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public MonsterAttackInfo getMonsterAttackReceiveInfo() {
        return monsterAttackInfo;
    }

    public void setMonsterAttackInfo(MonsterAttackInfo monsterAttackInfo) {
        this.monsterAttackInfo = monsterAttackInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        // The nested attack object comes from getString as JSON text, and Gson maps it onto
        // MonsterAttackInfo; a message without that key leaves the field null.
        monsterAttackInfo = GSON.fromJson(data.getString("monsterAttackInfo"), MonsterAttackInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("monsterAttackInfo", JSON.parse(GSON.toJson(monsterAttackInfo)));
        return object;
    }
}
