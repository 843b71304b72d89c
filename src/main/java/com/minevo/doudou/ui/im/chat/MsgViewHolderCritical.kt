/*
 * Shows a chat message announcing that a critical mode has started for a gift, and highlights the
 * gift name in the text. bindContentView reads the BoxCritAttachment, builds the text from its
 * crit info and attaches a click handler. On click, the handler asks BoxModel whether that round
 * is still critical. It then either offers to enter the user's room through RoomEntryChecker or
 * says the round has ended.
 */
package com.minevo.doudou.ui.im.chat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.minevo.doudou.R
import com.minevo.doudou.common.widget.dialog.CommonDialog
import com.minevo.doudou.mvp.RoomEntryChecker
import com.minevo.xchat_android_core.im.custom.bean.BoxCritAttachment
import com.minevo.xchat_android_core.room.box.BoxModel

class MsgViewHolderCritical(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    private lateinit var tvMessage:TextView
    override fun inflateContentView() {
        tvMessage = findViewById<TextView>(R.id.tv_message)
    }

    override fun bindContentView() {
        // The cast throws ClassCastException if a message with another attachment type is bound to
        // this holder.
        val boxCritAttachment = message.attachment as BoxCritAttachment
        val boxCritInfo = boxCritAttachment.boxCritInfo
        // Without crit info, the text is cleared and no click listener is attached.
        if (boxCritInfo == null) {
            tvMessage.text = ""
            contentContainer?.setOnClickListener(null)
            return
        }
        // getSecond() picks one of two prompts that differ only in their leading words. For any
        // other value the text is not set here, but the click listener below is still attached.
        if (boxCritAttachment.getSecond() == 2616) {
            val text =
                "织梦风铃已开启暴击模式，${boxCritInfo.critGiftName}爆率x${boxCritInfo.critGiftRatio}，快去参与吧"
            val spannableString = SpannableStringBuilder(text)
            val mergeColorSpan =
                ForegroundColorSpan(Color.parseColor("#FF6161"))
            // The span starts at the first occurrence of the gift name. In both prompts that comes
            // after the 12-character prefix, so a 3-character name is colored at indices 12 to 14,
            // with 15 as the exclusive end.
            spannableString.setSpan(
                mergeColorSpan,
                text.indexOf(boxCritInfo.critGiftName),
                text.indexOf(boxCritInfo.critGiftName)+boxCritInfo.critGiftName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvMessage.text = spannableString
        } else if (boxCritAttachment.getSecond() == 2619) {
            val text =
                "穿越风铃已开启暴击模式，${boxCritInfo.critGiftName}爆率x${boxCritInfo.critGiftRatio}，快去参与吧"
            val spannableString = SpannableStringBuilder(text)
            val mergeColorSpan =
                ForegroundColorSpan(Color.parseColor("#FF6161"))
            spannableString.setSpan(
                mergeColorSpan,
                text.indexOf(boxCritInfo.critGiftName),
                text.indexOf(boxCritInfo.critGiftName) + boxCritInfo.critGiftName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvMessage.text = spannableString
        }

        // The crit info captured here is the one bound now, so a click always queries the round
        // shown by this binding.
        contentContainer?.setOnClickListener {
            // critRoundId is widened to Long for the request. Only results with isSuccess true
            // show a dialog; a failed result shows nothing.
            BoxModel.get().getBoxCriticalStatus(boxCritInfo.critRoundId.toLong())
                .subscribe { result ->
                    if (result.isSuccess){
                        // A success with null data is treated as not critical, so the user sees
                        // the round-ended tip.
                        val isCritical = result.data ?: false
                        if (isCritical){
                            CommonDialog(context).showOkCancelSimple("暴击模式开启中，是否进入自己的房间参与",
                                "马上去","再看看") {
                                // Only the confirm button enters the room; the cancel button just
                                // closes the dialog.
                                RoomEntryChecker(context, 2).checkAndEnterRoom()
                            }
                        }else{
                            CommonDialog(context).showOkTips("很遗憾，本轮暴击已结束。时刻关注小秘书消息，不错过任何精彩内容~")
                        }
                    }
                }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.message_item_critical
    }

    companion object {
        /**
         * Despite its name, this runs the room-entry check directly, with no dialog first. It is
         * the same call the confirm button makes.
         */
        @JvmStatic
        fun showCriticalDialog(holder: MsgViewHolderCritical) = RoomEntryChecker(holder.context, 2).checkAndEnterRoom()
    }
}
