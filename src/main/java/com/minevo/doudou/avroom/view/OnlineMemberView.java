package com.minevo.doudou.avroom.view;

import com.minevo.xchat_android_core.room.bean.OnlineChatMember;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * <p> 获取在线列表反馈 </p>
 */
public interface OnlineMemberView extends MvpView {

    /**
     * 在线列表反馈信息
     *
     * @param onlineChatMembers 在线列表
     * @param total 在线列表人数
     */
    void showOnlineMembers(List<OnlineChatMember> onlineChatMembers, int total);

    /**
     * 点对点消息发送反馈
     *
     * @param message 反馈消息
     * @param index 反馈code
     */
    void showMemberAction(String message, int index);
}
