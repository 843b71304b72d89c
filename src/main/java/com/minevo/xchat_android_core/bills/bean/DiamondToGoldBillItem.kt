package com.minevo.xchat_android_core.bills.bean

//钻石转币
data class DiamondToGoldBillItem(
    val diamond: String = "",
    val gold: String = ""
) : BaseBillItem()
