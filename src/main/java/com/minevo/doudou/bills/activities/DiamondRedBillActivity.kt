/*
 * Lists red-packet income records by passing the base class's page, page size and day filter
 * straight to BillModel; each item keeps its own createTime for day grouping.
 */
package com.minevo.doudou.bills.activities

import com.minevo.doudou.bills.adapter.DiamondRedBillAdapter
import com.minevo.xchat_android_core.bills.BillModel
import com.minevo.xchat_android_core.bills.bean.DiamondRedBillItem
import io.reactivex.rxjava3.core.Single

/**
 * 描述	收益-收入红包
 */
class DiamondRedBillActivity : BaseBillActivity<DiamondRedBillItem>() {

    /**
     * Lazy, so createAdapter returns the same adapter instance every time it is called.
     */
    private val mAdapter: DiamondRedBillAdapter by lazy {
        DiamondRedBillAdapter()
    }

    override fun getBillTitle(): String = "收入红包记录"

    override fun createAdapter(): DiamondRedBillAdapter {
        return mAdapter
    }

    override fun requestData(
        page: Int, createTime: String?, isRefresh: Boolean
    ): Single<List<DiamondRedBillItem>> {
        return BillModel.get().getDiamondRedPackageRecord(
            page, getPageSize(), createTime
        )
    }
}
