/*
 * Binds one record per row of a red packet that was opened: avatar, nickname, time, and either the
 * amount or a horizontal list of gifts. Each bind first resets the row to the amount layout. It
 * switches to the gift list only when redEnvelopeGiftItemVOs has items, so a recycled holder never
 * keeps the previous row's choice.
 */
package com.minevo.doudou.avroom.redpackage

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.redpackage.RedEnvelopeItemVO
import com.minevo.xchat_android_core.utils.subAndReplaceDot
import java.text.SimpleDateFormat
import java.util.Locale

class RedPackageOpenAdapter : BaseQuickAdapter<RedEnvelopeItemVO, BaseViewHolder>(R.layout.item_red_package_diamond) {
    private val dateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)

    override fun convert(helper: BaseViewHolder, item: RedEnvelopeItemVO) {
        with(helper) {
            ImageLoader.loadAvatar(mContext, item.userVO.avatar, getView<ImageView>(R.id.iv_avatar))
            // The current user's own row shows "我" in #FDCD00, and other rows show the nickname
            // cut by subAndReplaceDot(6) in white.
            val isMySelf = if (item.userVO.uid == UserUtils.getUserUid()) 1 else 0
            // In this BaseViewHolder, setGone(id, true) makes a view visible and false makes it
            // gone. These defaults therefore show the amount and its label and hide the gift list.
            setText(R.id.tv_nickname, if (isMySelf == 1) "我" else item.userVO.nick.subAndReplaceDot(6))
                    .setTextColor(R.id.tv_nickname, Color.parseColor(if (isMySelf == 1) "#FDCD00" else "#FFFFFF"))
                    .setText(R.id.tv_time, dateFormat.format(item.createTime))
                    .setText(R.id.tv_diamond_num, item.amount)
                    .setGone(R.id.tv_diamond_num, true)
                    .setGone(R.id.tv_diamond, true)
                    .setGone(R.id.rv_gift, false)
            /* 有礼物时隐藏钻石数量，展示礼物列表 */
            item.redEnvelopeGiftItemVOs?.takeIf { it.isNotEmpty() }?.let { list ->
                setGone(R.id.tv_diamond_num, false)
                        .setGone(R.id.tv_diamond, false)

                // A new gift adapter and horizontal layout manager are created on every bind. A
                // null or empty gift list skips this block and leaves the amount showing.
                getView<RecyclerView>(R.id.rv_gift).apply {
                    val giftAdapter = RedPackageGiftAdapter()
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    adapter = giftAdapter
                    giftAdapter.setNewData(list)
                }
            }
        }
    }
}
