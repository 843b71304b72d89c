/*
 * Binds each UserInfo to the same item_lately_give row used for search results: the erbanNo
 * prefixed with "Id:", the nickname, a gender badge carrying the age, and the avatar loaded
 * through ImageLoader. For every bound row, convert fills the text views and passes the gender
 * view, cast to SuperTextView, to bindGenderAge.
 */
package com.minevo.doudou.pay.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.minevo.doudou.R
import com.minevo.doudou.image.ImageLoader
import com.minevo.xchat_android_core.user.bean.UserInfo
import com.minevo.xchat_android_core.utils.CurrentTimeUtils

/**
 * 最近赠送的用户列表适配器
 */
class LatelyGiveAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_lately_give){
    // Gender icon and colour, and the age in years computed from the birth time
    private fun bindGenderAge(superTextView: SuperTextView, gender: Int, birth: Long) {
        // Only the values 1 and 2 set an icon and colour; with any other gender value the badge
        // keeps its current ones.
        if (gender == 1) {
            superTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_man_white, 0, 0, 0)
            superTextView.setSolid(Color.parseColor("#FF72D1E7"))
        }
        if (gender == 2) {
            superTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_women_white, 0, 0, 0)
            superTextView.setSolid(Color.parseColor("#FFEF82B6"))
        }
        // Integer division of the elapsed milliseconds gives whole 365-day years, ignoring leap
        // days. For example, a birth 1000 days ago shows 2. A birth of 0 shows 0.
        superTextView.setText((if (birth == 0L) 0L else (CurrentTimeUtils.getCurrentTime() - birth) / 1000 / 60 / 60 / 24 / 365).toString())
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        helper.getView<TextView>(R.id.tv_id).text = "Id:" + item.erbanNo
        helper.getView<TextView>(R.id.tv_nickname).text = item.nick
        // Throws ClassCastException if tv_gender in the layout is not a SuperTextView.
        bindGenderAge(helper.getView<View>(R.id.tv_gender) as SuperTextView, item.gender, item.birth)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView<ImageView>(R.id.iv_avatar))
    }
}
