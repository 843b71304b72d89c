/*
 * Loads the public chat hall's message history page by page and relays a stream of top broadcasts
 * to the attached view. Every fetched page is kept in one list, and the last message in that list
 * anchors the next fetch. So loadMoreHistory continues from where the previous page ended.
 * refreshHistory empties the list first, so its fetch starts from an empty placeholder anchor. The
 * view only receives calls while one is attached.
 */
package com.minevo.doudou.radiodating.presenter

import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.minevo.doudou.base.BaseMvpPresenter
import com.minevo.doudou.radiodating.view.DatingView
import com.minevo.xchat_android_core.dating.DatingModel
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager

class DatingPresenter : BaseMvpPresenter<DatingView>() {
    /**
     * The room id is read once, when the presenter is built, and is reused for every fetch.
     */
    private val chatRoomId = PublicChatHallDataManager.get().publicChatHallId.toString()
    /**
     * Holds pages in the order they arrive; the last element is the anchor for the next page.
     */
    private val messages = ArrayList<ChatRoomMessage>()

    /**
     * With no messages yet, an empty placeholder message for this room stands in as the anchor.
     */
    private fun getAnchorMessage(): IMMessage {
        return if (messages.size > 0) messages.last() else ChatRoomMessageBuilder.createEmptyChatRoomMessage(chatRoomId,
            0)
    }


    fun loadMoreHistory() {
        PublicChatHallDataManager.get().fetchHistory(chatRoomId, getAnchorMessage(),
            object : RequestCallbackWrapper<List<ChatRoomMessage>>() {
                override fun onResult(
                    code: Int,
                    result: List<ChatRoomMessage>?,
                    exception: Throwable?
                ) {
                    // Only code 200 with a non-empty list counts as success. An empty last page
                    // shows the failure text, and because nothing is appended the anchor stays
                    // where it was.
                    if (code == 200 && result != null && result.isNotEmpty()) {
                        messages.addAll(result)
                        mvpView?.appendMessages(result)
                    } else {
                        mvpView?.showLoadFailed("加载失败")
                    }
                }
            })
    }

    fun refreshHistory() {
        // Clearing must happen before getAnchorMessage runs, so the refresh fetch uses the
        // placeholder anchor and not the old last message.
        messages.clear()
        PublicChatHallDataManager.get().fetchHistory(chatRoomId, getAnchorMessage(),
            object : RequestCallbackWrapper<List<ChatRoomMessage>>() {
                override fun onResult(
                    code: Int,
                    result: List<ChatRoomMessage>?,
                    exception: Throwable?
                ) {
                    if (code == 200 && result != null && result.isNotEmpty()) {
                        messages.addAll(result)
                        // Unlike loadMoreHistory, the view is told to replace what it shows rather
                        // than append to it.
                        mvpView?.showMessages(result)
                    } else {
                        mvpView?.showLoadFailed("加载失败")
                    }
                }
            })
    }

    /**
     * 订阅顶部消息
     */
    fun observeTopMessage() {
        // Each emitted broadcast goes to showBroadcast. An error passes its message, which may be
        // null.
        DatingModel.get().topMessage.subscribe({ t ->
            mvpView?.showBroadcast(t)
        }, {
            mvpView?.showError(it.message)
        })
    }

}
