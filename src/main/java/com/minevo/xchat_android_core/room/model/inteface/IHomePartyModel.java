/*
 * Declares mic-seat and PK or dating-mode operations for a party room. Seat calls take a seat
 * position and the room uid. Most of them report through a ResponseCallback, but unLockMicroPhone
 * returns an Observable. The PK and dating calls return Single values.
 */
package com.minevo.xchat_android_core.room.model.inteface;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.room.bean.ClanPkInfo;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface IHomePartyModel extends IModel {
    void closeMicroPhone(int position, long roomUid, ResponseCallback<String> callback);

    void openMicroPhone(int position, long roomUid, ResponseCallback<String> callback);

    /**
     * Takes a state and a ticket in addition to the position and room uid.
     */
    void openOrCloseMicroPhone(int position,int state, long roomUid, String ticket, ResponseCallback<String> callback);

    /**
     * The lock and unlock calls take roomUid as a String, where open and close take a long.
     */
    Observable<String> unLockMicroPhone(int position, String roomUid, String ticket);

    void lockMicroPhone(int position, String roomUid, String ticket, ResponseCallback<String> callback);



    Single<String> startPkMode(long roomUid);//开启PK模式


    Single<String> createClanPk(long roomUid);//群PK创建房间

    Single<String> finishPkMode(long roomUid);//结束PK

    /**
     * roomUid alone drives the next step.
     */
    Single<String> datingNext(long roomUid);
    /**
     * 相亲模式,用户选择
     */
    Single<String> datingSelect(long chosenUserId,long electorUserId,long currentRoomUid);

    /**
     * 获取PK详情
     */
    Single<com.minevo.xchat_android_core.room.bean.ClanPkInfo> getPkDetail(long roomUid);


    /**
     * 强制结束PK
     */
    Single<String> forceEndPkMode(long roomUid);
}
