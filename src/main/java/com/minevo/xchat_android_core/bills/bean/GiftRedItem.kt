/*
 * A mutable count-and-picture pair; every field has a default, so a no-argument instance is valid.
 */
package com.minevo.xchat_android_core.bills.bean

data class GiftRedItem(
    var num: Int = 0,
    var giftPic: String? = ""
)
