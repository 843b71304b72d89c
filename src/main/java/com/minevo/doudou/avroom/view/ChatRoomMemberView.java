/*
 * View callbacks for the room member screen: member lists, the join outcome with its code and
 * error text, per-member enter or leave updates, and hiding the loading state.
 */
package com.minevo.doudou.avroom.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * <p> 获取在线列表反馈 </p>
 */
public interface ChatRoomMemberView extends MvpView {

    /**
     * 在线列表反馈信息
     */
    void showMembers(List<UserInfo> members);

    /**
     * 请求加入聊天室结果反馈，存在失败的可能
     */
    void showJoinResult(int code, String error, boolean failed);

    void hideLoading();

    /**
     * 在线用户通知反馈信息
     */
    void updateMemberState(ChatRoomMember member, boolean in);
}
