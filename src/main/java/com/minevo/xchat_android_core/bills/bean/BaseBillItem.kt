/*
 * An open Serializable base that gives bill items a mutable creation time, 0 by default.
 */
package com.minevo.xchat_android_core.bills.bean

import java.io.Serializable

/**
 * 账单明细项的公共部分: 记录时间(毫秒)
 */
open class BaseBillItem : Serializable {
    var createTime: Long = 0
}
