/*
 * Declares the find-page data fetch and the random-room lookup, both delivered as RxJava Singles.
 */
package com.minevo.xchat_android_core.find;

import com.minevo.xchat_android_core.room.bean.RoomInfo;

import io.reactivex.rxjava3.core.Single;

/**
 * 广告接口
 *
 */
public interface IFindModel {

    /**
     * 获取最新的广告信息
     *
     * @return Single
     */
    Single<FindInfo> loadFindData();

    Single<RoomInfo> getRandomRoom(int type);

}
