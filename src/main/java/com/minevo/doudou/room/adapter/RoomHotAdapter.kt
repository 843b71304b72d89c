/*
 * Binds each HomeRoom into a common room list row: avatar, online count, title, tag and display
 * ID. Tapping a row logs a statistics event and then opens that room by its uid.
 */
package com.minevo.doudou.room.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.doudou.image.loadAvatar
import com.minevo.xchat_android_core.home.bean.HomeRoom
import com.minevo.xchat_android_core.statistic.StatUtil

public class RoomHotAdapter : BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.item_room_common) {


    override fun convert(helper: BaseViewHolder, item: HomeRoom) {

        helper.getView<ImageView>(R.id.iv_room_image).loadAvatar(item.avatar)
        helper.setText(R.id.tv_online_number, item.onlineNum.toString())
        helper.setText(R.id.tv_room_title, item.title)
        helper.setText(R.id.tv_room_tag, item.roomTag)
        // A positive erbanNo shows as "ID:" plus the number, for example 1234 gives "ID:1234".
        // Otherwise the text is cleared, so a recycled row does not keep another room's ID.
        if (item.erbanNo > 0) {
            helper.setText(R.id.tv_room_id, "ID:" + item.erbanNo)
        } else {
            helper.setText(R.id.tv_room_id, "")
        }

        // The listener is set again on every bind, so it always captures the row's current item.
        helper.itemView.setOnClickListener {
            StatUtil.onEvent("homepage_listintoroom", "主页列表进房")
            AVRoomActivity.startRoomDefault(mContext, item.uid)
        }
    }


}
