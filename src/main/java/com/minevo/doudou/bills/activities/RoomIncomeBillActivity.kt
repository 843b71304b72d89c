/*
 * Binds a BaseBillActivity to BillModel's room income record query, returning one lazily built
 * adapter and a fixed title.
 */
package com.minevo.doudou.bills.activities

import com.minevo.doudou.bills.adapter.RoomIncomeBillAdapter
import com.minevo.xchat_android_core.bills.BillModel
import com.minevo.xchat_android_core.bills.bean.RoomIncomeBillItem
import io.reactivex.rxjava3.core.Single

/**
 * 房主流水返点记录
 */
class RoomIncomeBillActivity : BaseBillActivity<RoomIncomeBillItem>() {
    private val mAdapter by lazy { RoomIncomeBillAdapter() }
    override fun getBillTitle() = "房主流水返点记录"
    override fun requestData(
        page: Int,
        createTime: String?,
        isRefresh: Boolean
    ): Single<List<RoomIncomeBillItem>> {
        // Uses page-number paging with the base page size and createTime, and isRefresh plays no
        // part.
        return BillModel.get().getRoomIncomeRecord(page, getPageSize(), createTime)

    }

    override fun createAdapter() = mAdapter
}
