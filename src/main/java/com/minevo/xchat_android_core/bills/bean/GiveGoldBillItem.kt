/*
 * A bill entry extending BaseBillItem. Only id has no default, so callers must supply it, and the
 * gold amounts are strings.
 */
package com.minevo.xchat_android_core.bills.bean

import com.minevo.xchat_android_core.community.UserVo

data class GiveGoldBillItem(
    val id: String,
    val user: UserVo? = null,
    val goldNum: String = "0",
    val realGoldNum: String = "0",
) : BaseBillItem()
