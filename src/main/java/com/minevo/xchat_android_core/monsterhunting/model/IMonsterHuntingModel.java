/*
 * Declares the monster-hunting operations: Single-returning calls for attacking a monster,
 * fetching room monsters and hunting results, and sending an attack message. It also declares two
 * void calls whose effects show up elsewhere.
 */
package com.minevo.xchat_android_core.monsterhunting.model;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterInfo;

import io.reactivex.rxjava3.core.Single;

public interface IMonsterHuntingModel extends IModel {

    Single<ServiceResult<MonsterAttackInfo>> attackMonster(String monsterId, String roomUid, String magicId);

    /**
     * Returns nothing; the fetched monsters reach listeners only through posted update events.
     */
    void getMonsterList(String roomId, String ticket);

    Single<ServiceResult<MonsterHuntingResult>> getRoomMonsterHuntingResult(String monsterId);

    Single<ServiceResult<MonsterInfo>> getRoomMonsterList();

    /**
     * The implementation queues custom attachments from this message and replays them one at a
     * time.
     */
    void onSendMonsterAttackMessageSuccess(ChatRoomMessage chatRoomMessage);

    Single<ChatRoomMessage> sendMonsterHuntingMagicMessage(final MonsterAttackInfo monsterAttackInfo);
}
