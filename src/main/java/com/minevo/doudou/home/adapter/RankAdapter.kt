/*
 * Binds each BannerInfo to an item_rank row showing its picture and name. Tapping the row's
 * content area may log a statistics event chosen by the banner type, then always jumps through
 * JumpHelper with the banner's skip type and URI.
 */
package com.minevo.doudou.home.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.ui.im.JumpHelper
import com.minevo.xchat_android_core.home.bean.BannerInfo
import com.minevo.xchat_android_core.statistic.StatUtil

class RankAdapter : BaseQuickAdapter<BannerInfo, BaseViewHolder>(R.layout.item_rank) {

    override fun convert(helper: BaseViewHolder, item: BannerInfo) {
        ImageLoader.loadAvatar(mContext, item.bannerPic,
            helper.getView(R.id.iv_banner))
        helper.getView<TextView>(R.id.tv_banner_title)
            .text = item.bannerName
        // The listener is set on each bind, so a recycled row always acts on the item it currently
        // shows.
        helper.getView<RelativeLayout>(R.id.rl_content).setOnClickListener { v ->
            onRankClick(item, v)
        }
    }

    private fun onRankClick(item: BannerInfo?, view: View) {
        // Only types 11 to 14 log an event, each with its own key and label; any other type jumps
        // without logging.
        when (item!!.type) {
            11 -> StatUtil.onEvent("home_room_weekstar", "首页-房间-进入周星榜")
            12 -> StatUtil.onEvent("home_room_bestroom", "首页-房间-进入最佳房间")
            13 -> StatUtil.onEvent("home_room_richlist", "首页-房间-进入土豪日榜")
            14 -> StatUtil.onEvent("home_room_charmlist", "首页-房间-进入魅力日榜")
        }
        // The jump runs after the optional logging for every type, so statistics never stop
        // navigation.
        JumpHelper.handleJump(mContext, item.skipType, item.skipUri)
    }
}
