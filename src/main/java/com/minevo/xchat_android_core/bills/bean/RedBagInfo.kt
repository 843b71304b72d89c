package com.minevo.xchat_android_core.bills.bean

import java.io.Serializable

/**
 * 红包账单
 */
data class RedBagInfo(
    var packetNum: Double = 0.0,
    var createTime: Long = 0,
    var typeStr: String? = null,
) : Serializable
