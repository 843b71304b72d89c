/*
 * A row model for a multi-type list: the item type is fixed at construction and returned to the
 * adapter, which picks the row layout by it. The fields are JvmField, so Java code reads and
 * writes them directly without getters.
 */
package com.minevo.xchat_android_core.bills.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 账单列表的一行: time为分组的日期, 其余字段按账单类型只填一个
 */
class BillItemEntity(private val itemType: Int) : MultiItemEntity {
    @JvmField var time: String? = null
    @JvmField var mRedBagInfo: RedBagInfo? = null
    @JvmField var mGiftExpendInfo: ExpendInfo? = null
    @JvmField var mGiftInComeInfo: IncomeInfo? = null
    @JvmField var mChargeExpendInfo: ExpendInfo? = null
    @JvmField var mChatInComeInfo: IncomeInfo? = null
    @JvmField var mWithdrawInfo: IncomeInfo? = null

    override fun getItemType(): Int = itemType
}
