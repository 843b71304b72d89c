package com.minevo.xchat_android_core.bills.bean

import java.io.Serializable

/**
 * 按天分组的账单: 每个map是 日期 -> 当天的账单
 */
data class RedBagListInfo(
    var billList: List<Map<String, List<RedBagInfo>>> = emptyList(),
) : Serializable
