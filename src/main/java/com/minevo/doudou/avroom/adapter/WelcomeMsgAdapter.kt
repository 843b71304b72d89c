/*
 * Binds each welcome message's text and registers both the text and the edit icon as child-click
 * targets. Those taps reach the adapter's child-click listener instead of being handled here.
 */
package com.minevo.doudou.avroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minevo.doudou.R
import com.minevo.xchat_android_core.room.welcomwe.WelcomeInfo

class WelcomeMsgAdapter : BaseQuickAdapter<WelcomeInfo, BaseViewHolder>(R.layout.item_welcome_message) {
    override fun convert(helper: BaseViewHolder, item: WelcomeInfo) {
        helper.setText(R.id.tv_message, item.text)
        helper.addOnClickListener(R.id.tv_message)
        helper.addOnClickListener(R.id.iv_edit)
    }
}
