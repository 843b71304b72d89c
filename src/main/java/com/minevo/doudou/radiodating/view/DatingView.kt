/*
 * Callbacks the dating presenter drives: replacing or appending chat history, showing a top
 * broadcast, and two failure paths.
 */
package com.minevo.doudou.radiodating.view

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.minevo.xchat_android_core.dating.bean.BroadCastMessage
import com.minevo.xchat_android_library.base.MvpView

interface DatingView : MvpView {

    /**
     * 显示历史消息
     */
    fun showMessages(messages: List<ChatRoomMessage>)

    /**
     * 追加新消息
     */
    fun appendMessages(messages: List<ChatRoomMessage>)

    /**
     * 显示顶部广播
     */
    fun showBroadcast(t: BroadCastMessage)

    /**
     * 加载失败
     */
    fun showLoadFailed(errorStr: String)

    /**
     * The text is nullable because the presenter passes a throwable's message.
     */
    fun showError(errorStr: String?)
}
