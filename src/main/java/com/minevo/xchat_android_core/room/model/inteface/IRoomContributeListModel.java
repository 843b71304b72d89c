package com.minevo.xchat_android_core.room.model.inteface;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.rxjava3.core.o00oO0o;

public interface IRoomContributeListModel extends IModel {
    /**
     * roomUid is a String here. roomQueueInfoType selects which single-room ranking is fetched.
     */
    o00oO0o<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int roomQueueInfoType, String roomUid);

    /**
     * Takes no arguments.
     */
    o00oO0o<ServiceResult<RoomContributeDataInfo>> getRankingSummary();
}
