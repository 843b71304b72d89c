package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;

public class MonsterAttackAttachment extends CustomAttachment {

    public MonsterAttackAttachment() {
    }

    public MonsterAttackAttachment(int first, int second) {
        super(first, second);
    }
    private String monsterAttackReceiveInfo;
    private String uid;
    private MonsterAttackInfo monsterAttackInfo;

    public String getMonsterAttackReceiveInfo() {
        return monsterAttackReceiveInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMonsterAttackInfo(MonsterAttackInfo monsterAttackInfo) {
        this.monsterAttackInfo = monsterAttackInfo;
    }
}
