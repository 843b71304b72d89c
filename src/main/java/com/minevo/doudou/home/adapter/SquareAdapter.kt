/*
 * Binds each UserInfo to an item_square row. The row shows avatar, nickname, a description with
 * placeholder text, an in-room icon, online wording and an age tag whose background follows
 * gender.
 */
package com.minevo.doudou.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.user.bean.UserInfo

class SquareAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_square, null) {

    override fun convert(helper: BaseViewHolder, info: UserInfo?) {
        ImageLoader.loadAvatar(mContext, info!!.avatar, helper.getView(R.id.iv_avatar))
        // A null userDesc falls back to the placeholder. The in-room icon is visible only when
        // isInRoom is true. The status reads 在线 when online, else 刚刚. The gender tag shows the
        // age, with the man background for gender 1 and the woman background for any other value,
        // including 0.
        helper.setText(R.id.tv_nickname, info.nick)
                .setText(R.id.tv_user_desc, if (info.userDesc != null) info.userDesc else "这个家伙很懒,什么也没有留下~")
                .setGone(R.id.iv_in_room, info.isInRoom)
                .setText(R.id.tv_online, if (info.isOnline) "在线" else "刚刚")
                .setText(R.id.tv_gender, info.age.toString())
                .setBackgroundRes(R.id.tv_gender,
                        if (info.gender == 1) R.drawable.ic_age_man else R.drawable.ic_age_woman)
    }
}
