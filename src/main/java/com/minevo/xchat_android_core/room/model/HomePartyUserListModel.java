/*
 * Builds the room's online member list as a Single. The first page zips queryOnlineList(500) with
 * queryGuestList(50, 0). Each later page fetches the next 50 guests after the enter time of the
 * last loaded entry and appends them to a copy of the loaded list. Every raw ChatRoomMember is
 * wrapped in an OnlineChatMember whose owner, admin and on-mic flags come from its member type and
 * AvRoomDataManager.
 */
package com.minevo.xchat_android_core.room.model;

import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.OnlineChatMember;
import com.minevo.xchat_android_core.room.model.inteface.IHomePartyUserListModel;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * 房间在线成员列表: 第一页是在线的固定成员(房主、管理员等)加第一页游客, 之后按进房时间往后翻游客
 */
public class HomePartyUserListModel extends RoomBaseModel implements IHomePartyUserListModel {

    private static final int ONLINE_LIMIT = 500;
    private static final int PAGE_SIZE = 50;

    /**
     * @param page    页码, 从1开始
     * @param time    未用到: 翻页的时间点取已有列表里最后一个游客的进房时间
     * @param members 已经加载的成员(翻页时接在后面)
     */
    @Override
    public Single<List<OnlineChatMember>> getPageMembers(int page, long time, List<OnlineChatMember> members, boolean isRefresh) {
        // A page of 1, 0 or below rebuilds the whole list from scratch and ignores the members
        // argument.
        if (page <= 1) {
            // zip waits for both queries; online results come first and guests after, and an error
            // in either query fails the whole page.
            return Single.zip(queryOnlineList(ONLINE_LIMIT), queryGuestList(PAGE_SIZE, 0), (online, guests) -> {
                List<OnlineChatMember> list = new ArrayList<>();
                addMembers(list, online);
                addMembers(list, guests);
                return list;
            });
        }
        // The paging cursor is the enter time of the last loaded entry; it stays 0 when there are
        // no members or that entry has no ChatRoomMember.
        long lastEnterTime = 0;
        if (members != null && !members.isEmpty()) {
            ChatRoomMember last = members.get(members.size() - 1).chatRoomMember;
            lastEnterTime = last == null ? 0 : last.getEnterTime();
        }
        // The result is a new list holding the earlier entries followed by the new guests; the
        // caller's list itself is not modified.
        return queryGuestList(PAGE_SIZE, lastEnterTime).map(guests -> {
            List<OnlineChatMember> list = new ArrayList<>();
            if (members != null) {
                list.addAll(members);
            }
            addMembers(list, guests);
            return list;
        });
    }

    /**
     * Null input adds nothing; each member becomes one OnlineChatMember appended in order, with no
     * check for duplicates.
     */
    private void addMembers(List<OnlineChatMember> list, List<ChatRoomMember> chatRoomMembers) {
        if (chatRoomMembers == null) {
            return;
        }
        for (ChatRoomMember member : chatRoomMembers) {
            OnlineChatMember onlineChatMember = new OnlineChatMember();
            onlineChatMember.chatRoomMember = member;
            // Owner when the SDK marks the member as CREATOR, or when
            // AvRoomDataManager.isRoomOwner returns true for the account.
            onlineChatMember.isRoomOwer = member.getMemberType() == MemberType.CREATOR
                    || AvRoomDataManager.get().isRoomOwner(member.getAccount());
            onlineChatMember.isAdmin = member.getMemberType() == MemberType.ADMIN;
            onlineChatMember.isOnMic = AvRoomDataManager.get().isOnMic(member.getAccount());
            list.add(onlineChatMember);
        }
    }
}
