/*
 * Lists clan income bill records, fetching each page from BillModel with null as the third
 * argument. Each item's sendTime is copied into createTime before the base class groups the items
 * by day.
 */
package com.minevo.doudou.bills.activities

import com.minevo.doudou.bills.adapter.ClanIncomeBillAdapter
import com.minevo.xchat_android_core.bills.BillModel
import com.minevo.xchat_android_core.bills.bean.ClanIncomeBillItem
import io.reactivex.rxjava3.core.Single

class ClanIncomeBillActivity : BaseBillActivity<ClanIncomeBillItem>() {
    private val mAdapter: ClanIncomeBillAdapter by lazy {
        ClanIncomeBillAdapter()
    }

    override fun getBillTitle(): String = "家族长流水返点记录"

    override fun createAdapter(): ClanIncomeBillAdapter {
        return mAdapter
    }

    /**
     * Changes the items in place and returns the same list, so the day headers in BaseBillActivity
     * follow sendTime.
     */
    private fun useSendTimeAsCreateTime(data: List<ClanIncomeBillItem>): List<ClanIncomeBillItem> {
        for (item in data) {
            item.createTime = item.sendTime
        }
        return data
    }

    override fun requestData(
        page: Int, createTime: String?, isRefresh: Boolean
    ): Single<List<ClanIncomeBillItem>> {
        return BillModel.get().getClanIncomeRecord(page, getPageSize(), null, createTime)
            .map(
                { data -> useSendTimeAsCreateTime(data) }
            )
    }
}
