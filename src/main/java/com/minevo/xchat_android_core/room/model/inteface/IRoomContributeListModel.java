package com.minevo.xchat_android_core.room.model.inteface;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.rxjava3.core.Single;

public interface IRoomContributeListModel extends IModel {
    /**
     * The room is the current one. page pages through the ranking, and rankingTimeType selects
     * which single-room ranking is fetched.
     */
    Single<ServiceResult<RoomContributeDataInfo>> getSingleRoomRanking(int page, String rankingTimeType);

    /**
     * Takes no arguments.
     */
    Single<ServiceResult<RoomContributeDataInfo>> getRankingSummary();
}
