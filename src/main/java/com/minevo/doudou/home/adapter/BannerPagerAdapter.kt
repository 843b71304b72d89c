/*
 * Feeds banner images to a recycling pager. setData replaces the held list and notifies the pager,
 * and getCount reports its size. createView inflates one ImageView per position and loads its
 * advIcon with a 5dp radius converted to pixels. A tap hands that banner's skipType and skipUri to
 * JumpHelper.
 */
package com.minevo.doudou.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.ui.im.JumpHelper
import com.minevo.doudou.ui.widget.pager.RecyclingPagerAdapter
import com.minevo.xchat_android_core.find.FindAdvInfo

/**
 * Banner适配器
 */
class BannerPagerAdapter(private val context: Context) : RecyclingPagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A private copy, so later changes to the caller's list do not reach the pages until setData
     * is called again.
     */
    private val banners: MutableList<FindAdvInfo> = ArrayList()

    fun setData(newData: List<FindAdvInfo>) {
        banners.clear()
        banners.addAll(newData)
        // Clearing before adding means an empty newData leaves zero pages.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return banners.size
    }

    override fun createView(container: ViewGroup, position: Int): View {
        // Position must be below banners.size; with an empty list getCount is 0, so no page is
        // requested.
        val bannerInfo = banners[position]
        val layout = inflater.inflate(R.layout.room_banner_page_item, container, false) as ImageView
        ImageLoader.loadBanner(context, bannerInfo.advIcon, layout, ScreenUtil.dip2px(5f))
        // The listener captures this page's bannerInfo, so each page jumps to its own target.
        layout.setOnClickListener { v -> onBannerClick(bannerInfo, v) }
        return layout
    }

    private fun onBannerClick(bannerInfo: FindAdvInfo, v: View?) {
        JumpHelper.handleJump(context, bannerInfo.skipType, bannerInfo.skipUri)
    }

}
