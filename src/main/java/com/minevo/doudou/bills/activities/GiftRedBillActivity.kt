/*
 * Plugs the gift red packet income ledger into BaseBillActivity: a fixed title, one lazily built
 * adapter, and page requests forwarded to BillModel.
 */
package com.minevo.doudou.bills.activities

import com.minevo.doudou.bills.adapter.GiftRedBillAdapter
import com.minevo.xchat_android_core.bills.BillModel
import com.minevo.xchat_android_core.bills.bean.GiftRedBillItem
import io.reactivex.rxjava3.core.Single

class GiftRedBillActivity : BaseBillActivity<GiftRedBillItem>() {
    private val mAdapter by lazy { GiftRedBillAdapter() }
    override fun getBillTitle() = "收入礼物红包记录"
    override fun requestData(
        page: Int,
        createTime: String?,
        isRefresh: Boolean
    ): Single<List<GiftRedBillItem>> {
       // Page number, base page size and createTime pass straight through, and isRefresh is
       // ignored.
       return BillModel.get().getGiftRedPackageRecord(page, getPageSize(),createTime)
    }

    override fun createAdapter() = mAdapter
}
