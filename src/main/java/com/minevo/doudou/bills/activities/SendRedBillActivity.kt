/*
 * Backs the sent red packet ledger: BaseBillActivity gets a fixed title, one lazily built adapter,
 * and requests routed to BillModel's send record query.
 */
package com.minevo.doudou.bills.activities

import com.minevo.doudou.bills.adapter.SendRedBillAdapter
import com.minevo.xchat_android_core.bills.BillModel
import com.minevo.xchat_android_core.bills.bean.SendRedBillItem
import io.reactivex.rxjava3.core.Single

class SendRedBillActivity : BaseBillActivity<SendRedBillItem>() {
    private val mAdapter by lazy { SendRedBillAdapter() }
    override fun getBillTitle() = "发出红包记录"
    override fun requestData(
        page: Int,
        createTime: String?,
        isRefresh: Boolean
    ): Single<List<SendRedBillItem>> {
        // Paging is by page number, and isRefresh does not change the request.
        return BillModel.get().getSendRdPackageRecord(page, getPageSize(),createTime)
    }

    override fun createAdapter() = mAdapter
}
