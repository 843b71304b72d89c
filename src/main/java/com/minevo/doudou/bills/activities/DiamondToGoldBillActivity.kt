/*
 * Lists diamond-to-gold exchange records, requesting each page from BillModel with the base
 * class's page, page size and day filter unchanged; isRefresh is not used.
 */
package com.minevo.doudou.bills.activities

import com.minevo.doudou.bills.adapter.DiamondToGoldBillAdapter
import com.minevo.xchat_android_core.bills.BillModel
import com.minevo.xchat_android_core.bills.bean.DiamondToGoldBillItem
import io.reactivex.rxjava3.core.Single

class DiamondToGoldBillActivity : BaseBillActivity<DiamondToGoldBillItem>() {

    private val mAdapter: DiamondToGoldBillAdapter by lazy {
        DiamondToGoldBillAdapter()
    }

    override fun getBillTitle(): String = "兑换记录"

    override fun createAdapter(): DiamondToGoldBillAdapter {
        return mAdapter
    }

    /**
     * The items are not remapped, so the sticky day headers follow each item's own createTime.
     */
    override fun requestData(
        page: Int, createTime: String?, isRefresh: Boolean
    ): Single<List<DiamondToGoldBillItem>> {
        return BillModel.get().getDiamondToGoldRecord(
            page, getPageSize(), createTime
        )
    }
}
