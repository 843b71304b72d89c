/*
 * A bill entry extending BaseBillItem with a Double diamond amount, optional sender, receiver and
 * gift, and an Int id.
 */
package com.minevo.xchat_android_core.bills.bean

import com.minevo.xchat_android_core.community.UserVo
import com.minevo.xchat_android_core.gift.bean.GiftInfo

data class RoomIncomeBillItem(
    val diamondNum: Double = 0.0,
    val senderUser: UserVo? = null,
    val receiveUser: UserVo? = null,
    val giftVo: GiftInfo? = null,
    val id: Int = 0,
    ) : BaseBillItem()
