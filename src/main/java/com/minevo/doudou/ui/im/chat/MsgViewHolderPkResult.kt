/*
 * Shows a PK result notice with the rank level, the score and a colored call to view details.
 * Tapping it opens the result's skipUrl in CommonWebViewActivity. The click handler reads the
 * attachment again rather than keeping state from bindContentView.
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
import com.minevo.doudou.ui.webview.CommonWebViewActivity
import com.minevo.xchat_android_core.im.custom.bean.PKResultNoticeAttachment

class MsgViewHolderPkResult(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    private lateinit var tvContent: TextView
    private lateinit var tvLevel: TextView
    private lateinit var tvScore: TextView

    override fun inflateContentView() {
        tvLevel = findViewById(R.id.tv_pk_level_value)
        tvScore = findViewById(R.id.tv_pk_score_value)
        tvContent = findViewById(com.mango.yinbaoplay.R.id.tv_content)
    }

    override fun bindContentView() {
        val attachment = message.attachment as PKResultNoticeAttachment
        val result = attachment.result
        // If result is null, the views are left as they are.
        if (result != null) {
            val spannableString = SpannableStringBuilder()
            spannableString.append(result.msgContent)
            spannableString.append("比赛详情点击")
            // start is measured after the fixed lead-in text, so only the trailing link text is
            // colored. For a 10-character msgContent, start is 16 and the span ends at 22.
            val start = spannableString.length
            spannableString.append("立即查看>>")
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#57C3FB")), start, spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvContent.text = spannableString
            tvLevel.text = result.pkRankLevelName
            tvScore.text = result.score.toString()
        }
    }

    /**
     * A null result makes a tap do nothing.
     */
    override fun onItemClick() {
        val attachment = message.attachment as PKResultNoticeAttachment
        val result = attachment.result
        if (result != null) {
            CommonWebViewActivity.start(context, result.skipUrl)
        }
    }

    override fun getContentResId(): Int {
        return R.layout.message_item_pk_result
    }
}
