/*
 * Event whose final field holds the list of monster DataBeans it was built with. The list
 * reference is stored as given, not copied, so later changes to that list show through
 * getMonsterList.
 */
package com.minevo.xchat_android_core.monsterhunting.rxevent;

import com.minevo.xchat_android_core.monsterhunting.bean.MonsterProtocol;

import java.util.List;

/**
 * 当前可打的怪兽列表变化
 */
public class MonsterUpdateEvent {

    private final List<MonsterProtocol.DataBean> monsterList;

    public MonsterUpdateEvent(List<MonsterProtocol.DataBean> monsterList) {
        this.monsterList = monsterList;
    }

    public List<MonsterProtocol.DataBean> getMonsterList() {
        return monsterList;
    }
}
