/*
 * Shows a greeting message that previews a community post and opens the post's details when
 * tapped. bindContentView picks one of three layouts from the post data: picture, voice or text
 * only. It then sets the matching preview and placeholder text. The bubble background resources
 * are overridden to 0 for both sides.
 */
package com.minevo.doudou.ui.im.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.minevo.doudou.R
import com.minevo.doudou.community.ui.DynamicDetailsActivity
import com.minevo.doudou.image.loadResource
import com.minevo.doudou.image.loadUrl
import com.minevo.xchat_android_core.im.custom.bean.DynamicGreetAttachment
import com.minevo.xchat_android_library.utils.TimeUtils

class MsgViewHolderGreet(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    private lateinit var tvContent: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvDynamic: TextView
    private lateinit var ivDynamic: ImageView

    override fun inflateContentView() {
        ivDynamic = findViewById(R.id.iv_dynamic)
        tvDynamic = findViewById(R.id.tv_dynamic)
        tvTime = findViewById(R.id.tv_time)
        tvContent = findViewById(com.mango.yinbaoplay.R.id.tv_content)
    }

    override fun bindContentView() {
        val attachment = message.attachment as DynamicGreetAttachment
        val dynamicInfo = attachment.dynamicInfo
        // If dynamicInfo is null, nothing is bound and no click listener is set.
        if (dynamicInfo != null) {
            tvTime.text = TimeUtils.formatTime(dynamicInfo.createTime, true)
            // Pictures take precedence over voice: a post with both shows its first picture and no
            // voice icon.
            if (dynamicInfo.pictureUrls != null && dynamicInfo.pictureUrls.isNotEmpty()) {
                // Only the first picture URL is loaded; 5f is passed to loadUrl along with it.
                ivDynamic.loadUrl(dynamicInfo.pictureUrls[0], 5f)
                // An empty or null text falls back to a fixed picture-post label.
                tvContent.text = if (dynamicInfo.text.isNullOrEmpty()) "图片动态" else dynamicInfo.text
                ivDynamic.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden view's space, so the row layout does
                // not shift between the three cases.
                tvDynamic.visibility = View.INVISIBLE
            } else if (!dynamicInfo.voiceUrl.isNullOrEmpty()){
                tvContent.text = if (dynamicInfo.text.isNullOrEmpty()) "语音动态" else dynamicInfo.text
                ivDynamic.loadResource(R.drawable.ic_community_notify_voice, 5f)
                ivDynamic.visibility = View.VISIBLE
                tvDynamic.visibility = View.INVISIBLE
            }else {
                ivDynamic.visibility = View.INVISIBLE
                tvDynamic.visibility = View.VISIBLE
                tvContent.text = dynamicInfo.text
                tvDynamic.text = dynamicInfo.text
            }
            contentContainer?.setOnClickListener {
                DynamicDetailsActivity.start(context, dynamicInfo)
            }
        }
    }

    /**
     * Both sides return 0 as the bubble background.
     */
    override fun leftBackground(): Int = 0

    override fun rightBackground(): Int = 0

    override fun getContentResId(): Int {
        return R.layout.message_item_greet
    }
}
