package com.minevo.xchat_android_core.room.model.inteface;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.RoomContributeDataInfo;

import io.reactivex.rxjava3.core.Single;

/**
 * page and pageSize page through the charm list. roomUid and type are passed as given.
 */
public interface IRoomCharmModel extends IModel {

    /**
     * 魅力榜
     */
    Single<ServiceResult<RoomContributeDataInfo>> getRoomCharmList(String roomUid, int page, int pageSize,String type);
}
