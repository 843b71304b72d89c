/*
 * Wraps a single MonsterProtocol.DataBean in the monster field, with a getter and setter; it
 * reuses the same bean the protocol class carries.
 */
package com.minevo.xchat_android_core.monsterhunting.bean;

/**
 * 打怪兽结果揭晓: 被打的怪兽
 */
public class MonsterHuntingResult {

    private MonsterProtocol.DataBean monster;

    public MonsterProtocol.DataBean getMonster() {
        return monster;
    }

    public void setMonster(MonsterProtocol.DataBean monster) {
        this.monster = monster;
    }
}
