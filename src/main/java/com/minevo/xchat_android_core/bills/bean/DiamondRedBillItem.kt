package com.minevo.xchat_android_core.bills.bean

import com.minevo.xchat_android_core.community.UserVo

//钻石转红包
data class DiamondRedBillItem(
    val amount: Double = 0.0,
    val sendUser: UserVo? = null
) : BaseBillItem()
