package com.minevo.xchat_android_core.bills.bean

import java.io.Serializable

/**
 * 支出账单(送礼、充值)
 */
data class ExpendInfo(
    var goldNum: Double = 0.0,
    var recordTime: Long = 0,
    var title: String? = null,
    var showStr: String? = null,
    var targetNick: String? = null,
    var giftName: String? = null,
    var giftPic: String? = null,
) : Serializable
