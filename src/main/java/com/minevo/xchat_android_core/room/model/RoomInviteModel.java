package com.minevo.xchat_android_core.room.model;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.xchat_android_core.room.model.inteface.IRoomInviteModel;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 邀请上麦接口 实现
 *
 */
public class RoomInviteModel extends RoomBaseModel implements IRoomInviteModel {

    /**
     * For page 1, returns up to 500 online members followed by up to 50 guests. Later pages list
     * guests only, 50 at a time from time, the last loaded member's enter time. With onlyAdmins,
     * page 1 lists online members and later pages return an empty list.
     */
    @Override
    public Single<List<ChatRoomMember>> getPageMembers(int page, long time,boolean onlyAdmins) {
        if(onlyAdmins){
            if (page == 1) {
                return queryOnlineList(500);
            } else {
                return Single.just(new ArrayList<>());
            }
        }

        Single<List<ChatRoomMember>> onlineList = queryOnlineList(500);
        Single<List<ChatRoomMember>> guestList = queryGuestList(50, 0);

        if (page == 1) {
            // zip emits only after both queries emit, and it fails if either one fails. Online
            // members always come before guests in the merged list.
            return Single.zip(onlineList, guestList, (onList, guList) -> {
                List<ChatRoomMember> list = new ArrayList<>();
                if (!ListUtils.isEmpty(onList)) {
                    list.addAll(onList);
                }
                if (!ListUtils.isEmpty(guList)) {
                    list.addAll(guList);
                }
                return list;
            });
        } else {
            return queryGuestList(50, time);
        }
    }
}
