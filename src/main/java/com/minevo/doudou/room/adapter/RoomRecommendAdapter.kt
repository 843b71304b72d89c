/*
 * Binds each HomeRoom into a recommended room card: rounded photo, tag, online count, shortened
 * title, an optional recommend label and an animated marker. The marker animation is parsed from
 * an asset on every bind and starts once parsing completes. Tapping a card logs its own statistics
 * event and then opens the room by its uid.
 */
package com.minevo.doudou.room.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.minevo.doudou.R
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.doudou.image.loadUrl
import com.minevo.xchat_android_core.home.bean.HomeRoom
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_core.utils.subAndReplaceDot

public class RoomRecommendAdapter : BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.item_room_recommend) {


    override fun convert(helper: BaseViewHolder, item: HomeRoom) {
        //照片
        helper.getView<ImageView>(R.id.iv_room_image).loadUrl(item.avatar, 8f)
        //房间标签
        helper.setText(R.id.tv_room_tag, item.roomTag)
        //在线人数
        helper.setText(R.id.tv_online_number, item.onlineNum.toString())
        //房间名称
        helper.setText(R.id.tv_room_title, item.title.subAndReplaceDot(7))
        //推荐标签
        helper.setGone(R.id.tv_left_tag, !item.getRecommendTag().isNullOrEmpty())
        helper.setText(R.id.tv_left_tag, item.getRecommendTag())
        //热门标志
        val ivHotTag = helper.getView<SVGAImageView>(R.id.iv_hot_tag)
        // More than 99 online picks the flame animation, so 100 gives flame and 99 gives voice.
        // Parsing finishes later and then starts playback on the view captured for this row.
        SVGAParser.shareParser().decodeFromAssets(if (item.onlineNum > 99) "flame.svga" else "voice.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                ivHotTag.setVideoItem(videoItem)
                ivHotTag.startAnimation()
            }

            // On a parse error nothing changes, so the view keeps whatever it showed before.
            override fun onError() {
            }
        })

        helper.itemView.setOnClickListener {
            // This event name differs from the hot list's one, so entries from recommendations are
            // counted apart.
            StatUtil.onEvent("homepage_recommendintoroom", "主页推荐进房")
            AVRoomActivity.startRoomDefault(mContext, item.uid)
        }
    }
}
