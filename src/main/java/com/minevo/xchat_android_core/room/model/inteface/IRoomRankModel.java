/*
 * Declares the room ranking lookups, each returning a Single. Three are keyed by a uid, while
 * getRoomRankAnchorList takes an int type. The half-hour, anchor and anchor-month lists share
 * RoomRankHalfHourDataInfo.
 */
package com.minevo.xchat_android_core.room.model.inteface;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.minevo.xchat_android_core.room.bean.RoomRankWeekStarDataInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IRoomRankModel extends IModel {
    Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long uid);

    Single<RoomRankHalfHourDataInfo> getRoomRankAnchorList(int type);

    Single<List<RoomRankWeekStarDataInfo>> getRoomRankWeekStarList(long uid);

    Single<RoomRankHalfHourDataInfo> getRoomRankAnchorMonthList(long uid);

}
