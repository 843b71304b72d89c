/*
 * Binds a BaseBillActivity to BillModel's single-room income query, reusing ClanIncomeBillItem as
 * the row type and returning one lazily built adapter.
 */
package com.minevo.doudou.bills.activities

import com.minevo.doudou.bills.adapter.SingleRoomIncomeBillAdapter
import com.minevo.xchat_android_core.bills.BillModel
import com.minevo.xchat_android_core.bills.bean.ClanIncomeBillItem
import io.reactivex.rxjava3.core.Single

/**
 * 个人主播流水返点记录
 */
class SingleRoomIncomeBillActivity : BaseBillActivity<ClanIncomeBillItem>() {
    private val mAdapter by lazy { SingleRoomIncomeBillAdapter() }
    override fun getBillTitle() = "个人主播流水返点记录"
    override fun requestData(
        page: Int,
        createTime: String?,
        isRefresh: Boolean
    ): Single<List<ClanIncomeBillItem>> {
        // Page number, base page size and createTime pass straight through, and isRefresh is not
        // used here.
        return BillModel.get().getSingleRoomIncomeRecord(page, getPageSize(), createTime)

    }

    override fun createAdapter() = mAdapter
}
