package com.minevo.doudou.avroom.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

/**
 * <p> 获取在线列表反馈 </p>
 */
public interface ChatRoomMemberListView extends OnlineMemberView {

    /**
     * 在线列表反馈信息
     *
     * @param chatMembers 在线列表
     */
    void showChatRoomMembers(List<ChatRoomMember> chatMembers, int total);
}
