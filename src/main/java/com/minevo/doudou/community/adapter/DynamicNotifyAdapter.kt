/*
 * Binds each DynamicNotifyInfo notification to a row. The row shows who acted, what they did,
 * when, and a preview of the post involved. convert registers the avatar as the only child-click
 * view, and the listener set in init opens that user's profile. Rows not yet viewed get a grey
 * background.
 */
package com.minevo.doudou.community.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.business.session.emoji.MoonUtil
import com.minevo.doudou.R
import com.minevo.doudou.UserProfileLauncher
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.community.DynamicNotifyInfo
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.TimeUtils

/**
 * Des: 动态通知页适配器
 */
class DynamicNotifyAdapter : BaseQuickAdapter<DynamicNotifyInfo, BaseViewHolder>(R.layout.item_dynamic_notify) {


    init {
        setOnItemChildClickListener { adapter, view, i -> onAvatarClick(this, adapter, view, i) }
    }


    private fun onAvatarClick(adapter: DynamicNotifyAdapter, baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (view.id == R.id.iv_avatar) {
            val item = adapter.getItem(i)
            // A missing item or missing user falls back to uid 0, which is still passed to the
            // launcher.
            val uid = item?.notifyUserVO?.uid ?: 0L
            UserProfileLauncher.start(adapter.mContext, uid)
            StatUtil.onEvent("dongtainotice_homepage", "动态通知_点击用户头像进入个人主页")
        }
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: DynamicNotifyInfo) {
        val userVO = item.notifyUserVO
        if (userVO != null) {
            ImageLoader.loadAvatar(mContext, userVO.avatar, helper.getView(R.id.iv_avatar))
            helper.setText(R.id.tv_nickname, userVO.nick)
        }

        // Viewed notifications are white and unviewed ones grey, and the colour is set on every
        // bind so recycled rows do not keep the previous state.
        helper.itemView.setBackgroundColor(if (item.isView) Color.WHITE else Color.parseColor("#fff7f7f7"))

        helper.setText(com.mango.yinbaoplay.R.id.tv_content, MoonUtil.replaceEmoticons(mContext, item.text, 0.5f, 0))
                .setGone(com.mango.yinbaoplay.R.id.tv_content, !item.text.isNullOrEmpty())
                .addOnClickListener(R.id.iv_avatar)


        helper.getView<TextView>(R.id.tv_time).text = TimeUtils.formatTime(item.createTime, true)

        // Codes 0 to 3 cover a like on a post, a like on a comment, a comment, and a reply. Any
        // other code gives an empty string, which hides tv_operator below.
        val operatorStr = when(item.notifyTypeCode) {
            0 -> "赞了您的动态"; 1 -> "赞了您的评论"; 2 -> "评论了您的动态"; 3 -> "回复了您的评论"; else -> ""
        }

        val tvOperator = helper.getView<TextView>(R.id.tv_operator)
        tvOperator.text = operatorStr
        tvOperator.visibility = if (operatorStr.isEmpty()) View.GONE else View.VISIBLE

        val ivDynamic = helper.getView<ImageView>(R.id.iv_dynamic)
        val tvDynamic = helper.getView<TextView>(R.id.tv_dynamic)

        val dynamic = item.dynamicInfo

        // The preview shows the first picture, or the voice icon when there is no picture, or the
        // post text. INVISIBLE rather than GONE keeps the hidden view's space, so the layout stays
        // the same.
        if (!dynamic.pictureUrls.isNullOrEmpty()) {
            ImageLoader.loadUrl(mContext, dynamic.pictureUrls[0], ivDynamic)
            ivDynamic.visibility = View.VISIBLE
            tvDynamic.visibility = View.INVISIBLE
        } else if (!dynamic.voiceUrl.isNullOrEmpty()) {
            ivDynamic.visibility = View.VISIBLE
            tvDynamic.visibility = View.INVISIBLE
            ivDynamic.setImageResource(R.drawable.ic_community_notify_voice)
        } else {
            ivDynamic.visibility = View.INVISIBLE
            tvDynamic.visibility = View.VISIBLE
            tvDynamic.text = dynamic.text
        }
    }
}
