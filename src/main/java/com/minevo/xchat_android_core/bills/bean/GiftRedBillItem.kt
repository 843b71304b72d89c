package com.minevo.xchat_android_core.bills.bean

import com.minevo.xchat_android_core.community.UserVo

//礼物转红包
data class GiftRedBillItem(
    val amount: Double = 0.0,
    val sendUser: UserVo? = null,
    val giftWithNums:List<GiftRedItem>? = null
) :BaseBillItem()
