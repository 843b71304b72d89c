/*
 * Binds each SearchRoomInfo to a room history row, which shows the avatar, a live badge with an
 * avatar background, and a title shortened by subAndReplaceDot with 4.
 */
package com.minevo.doudou.ui.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.common.widget.CircleImageView
import com.minevo.doudou.image.loadUrl
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo
import com.minevo.xchat_android_core.utils.subAndReplaceDot

class EnterRoomAdapter : BaseQuickAdapter<SearchRoomInfo, BaseViewHolder>(R.layout.list_item_enter_room_history){
    override fun convert(holder: BaseViewHolder, item: SearchRoomInfo) {
        holder.getView<CircleImageView>(R.id.iv_avatar).loadUrl( item.avatar)
        // The badge and the background share one condition, so they always show or hide together;
        // a valid room with onlineNum 0 hides both.
        holder.setVisible(R.id.tv_live, item.isValid && item.onlineNum > 0)
                .setVisible(R.id.view_avatar_bg, item.isValid && item.onlineNum > 0)
                .setText(R.id.tv_title, item.title.subAndReplaceDot( 4))
    }
}
