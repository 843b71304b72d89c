package com.minevo.xchat_android_core.bills.bean

import java.io.Serializable

/**
 * 收入账单(礼物收入、私聊收入、提现)
 */
data class IncomeInfo(
    var diamondNum: Double = 0.0,
    var goldNum: Double = 0.0,
    var money: Double = 0.0,
    var recordTime: Long = 0,
    var userNick: String? = null,
    var userAvatar: String? = null,
    var targetNick: String? = null,
    var targetAvatar: String? = null,
    var giftName: String? = null,
    var giftPic: String? = null,
) : Serializable
