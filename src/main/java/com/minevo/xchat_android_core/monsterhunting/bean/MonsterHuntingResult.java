package com.minevo.xchat_android_core.monsterhunting.bean;

public class MonsterHuntingResult {
    private MonsterInfo monster;

    public MonsterInfo getMonster() {
        return monster;
    }
}
