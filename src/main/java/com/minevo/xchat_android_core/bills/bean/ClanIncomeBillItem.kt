/*
 * Holds one clan income bill entry. Every property has a default, so the class can be built with
 * no arguments.
 */
package com.minevo.xchat_android_core.bills.bean

data class ClanIncomeBillItem(
        var diamondNum: Float = 0f,
        var giftName: String? = null,
        var giftPic: String? = null,
        var receiverNick: String? = null,
        var sendTime: Long = 0L,
        var senderNick: String? = null
) : BaseBillItem()
