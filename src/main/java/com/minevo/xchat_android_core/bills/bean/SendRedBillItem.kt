/*
 * A bill entry extending BaseBillItem; amount defaults to 0.0 and both strings default to empty.
 */
package com.minevo.xchat_android_core.bills.bean

data class SendRedBillItem(
    val amount: Double = 0.0,
    val roomTitle:String = "",
    val type:String = "",
) : BaseBillItem()
