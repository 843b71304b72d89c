/*
 * Declares room-setting updates and lookups. updateRoomInfo and updateByAdmin take the same
 * settings and both yield a RoomInfo in a Single. updateByAdmin adds a roomUid in front.
 */
package com.minevo.xchat_android_core.room.model.inteface;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IRoomSettingModel extends IModel {
    Single<RoomInfo> updateRoomInfo(String title, String desc, String password, String label, int tagId, long uid, String ticket, boolean giftEffect, int audioQuality);

    Single<RoomInfo> updateByAdmin(long roomUid, String title, String desc, String password, String label, int tagId, long uid, String ticket, boolean giftEffect, int audioQuality);

    /**
     * Lists the room setting tabs for a ticket.
     */
    Single<List<RoomSettingTabInfo>> requestTagAll(String ticket);

    /**
     * Unlike the other methods here, it reports through a ResponseCallback instead of returning a
     * stream.
     */
    void requestRoomInfoFromService(String uid, ResponseCallback<RoomInfo> callback);

}
