/*
 * Binds each SearchRoomInfo to an item_lately_give row: the erbanNo prefixed with "Id:", the
 * nickname, a gender badge that also shows the age, and the avatar loaded through ImageLoader.
 * BaseQuickAdapter calls convert once per bound row, and convert passes the gender view, cast to
 * SuperTextView, to bindGenderAge.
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
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo
import com.minevo.xchat_android_core.utils.CurrentTimeUtils

class GiveSearchAdapter : BaseQuickAdapter<SearchRoomInfo, BaseViewHolder>(R.layout.item_lately_give) {

    // Gender icon and colour, and the age in years computed from the birth time
    private fun bindGenderAge(superTextView: SuperTextView, gender: Int, birth: Long) {
        // Only the values 1 and 2 are handled, so for any other gender value neither the icon nor
        // the background colour is set here.
        if (gender == 1) {
            superTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_man_white, 0, 0, 0)
            superTextView.setSolid(Color.parseColor("#FF72D1E7"))
        }
        if (gender == 2) {
            superTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_women_white, 0, 0, 0)
            superTextView.setSolid(Color.parseColor("#FFEF82B6"))
        }
        // The elapsed milliseconds are divided down to 365-day years by integer division, so leap
        // days are ignored and part-years are dropped. For example, a birth 800 days ago shows 2.
        // A birth of 0 shows 0.
        superTextView.setText((if (birth == 0L) 0L else (CurrentTimeUtils.getCurrentTime() - birth) / 1000 / 60 / 60 / 24 / 365).toString())
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SearchRoomInfo) {
        helper.getView<TextView>(R.id.tv_id).text = "Id:" + item.erbanNo
        helper.getView<TextView>(R.id.tv_nickname).text = item.nick
        // The cast throws ClassCastException if tv_gender in the row layout is not a
        // SuperTextView.
        bindGenderAge(helper.getView<View>(R.id.tv_gender) as SuperTextView, item.gender, item.birth)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView<ImageView>(R.id.iv_avatar))
    }
}
