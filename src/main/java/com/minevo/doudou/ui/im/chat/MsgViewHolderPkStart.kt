/*
 * Shows a PK start notice with the message content, and puts the user into the room on tap. Both
 * bindContentView and onItemClick read PKStartNoticeAttachment.result separately. Nothing happens
 * when result is null.
 */
package com.minevo.doudou.ui.im.chat

import android.widget.TextView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.minevo.doudou.R
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.xchat_android_core.im.custom.bean.PKStartNoticeAttachment

class MsgViewHolderPkStart(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    private lateinit var tvContent: TextView
    private lateinit var tvJoinIn: TextView

    override fun inflateContentView() {
        tvJoinIn = findViewById(R.id.tv_join_in)
        tvContent = findViewById(com.mango.yinbaoplay.R.id.tv_content)
    }

    override fun bindContentView() {
        val attachment = message.attachment as PKStartNoticeAttachment
        val result = attachment.result
        if (result != null) {
            tvContent.text = result.msgContent
        }
    }

    /**
     * The attachment is read again on each click, so the room opened matches the result at click
     * time.
     */
    override fun onItemClick() {
        val attachment = message.attachment as PKStartNoticeAttachment
        val result = attachment.result
        if (result != null) {
            // The room is opened by roomUid through AVRoomActivity.startRoomDefault.
            AVRoomActivity.startRoomDefault(context, result.roomUid)
        }
    }

    override fun getContentResId(): Int {
        return R.layout.message_item_pk_start
    }
}
