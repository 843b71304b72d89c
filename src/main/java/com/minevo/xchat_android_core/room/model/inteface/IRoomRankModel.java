package com.minevo.xchat_android_core.room.model.inteface;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.minevo.xchat_android_core.room.bean.RoomRankWeekStarDataInfo;

import io.reactivex.rxjava3.core.o00oO0o;

import java.util.List;

public interface IRoomRankModel extends IModel {
    o00oO0o<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long uid);

    /**
     * Keyed by type alone, while the other rank queries take a uid.
     */
    o00oO0o<RoomRankHalfHourDataInfo> getRoomRankAnchorList(int type);

    /**
     * Returns a plain list, not a data-info wrapper.
     */
    o00oO0o<List<RoomRankWeekStarDataInfo>> getRoomRankWeekStarList(long uid);

    o00oO0o<RoomRankHalfHourDataInfo> getRoomRankAnchorMonthList(long uid);

}
