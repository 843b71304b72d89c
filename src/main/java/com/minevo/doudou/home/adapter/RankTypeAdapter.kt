/*
 * Binds each BannerInfo to an item_rank_type row, loading its picture with a fallback image, and
 * makes the whole row jump through JumpHelper using the banner's skip type and URI.
 */
package com.minevo.doudou.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.ui.im.JumpHelper
import com.minevo.xchat_android_core.home.bean.BannerInfo

class RankTypeAdapter : BaseQuickAdapter<BannerInfo, BaseViewHolder>(R.layout.item_rank_type) {

    override fun convert(helper: BaseViewHolder, item: BannerInfo) {
        // If the picture fails to load, default_banner is shown instead.
        ImageLoader.loadWithError(mContext, item.bannerPic,
            helper.getView(R.id.iv_banner), R.drawable.default_banner)
        // Set again on each bind, so a recycled row jumps for its current item, not for an earlier
        // one.
        helper.itemView.setOnClickListener { view ->
            onItemClick(item, view)
        }
    }

    private fun onItemClick(item: BannerInfo?, view: View?) {
        JumpHelper.handleJump(mContext, item!!.skipType, item.skipUri)
    }
}
