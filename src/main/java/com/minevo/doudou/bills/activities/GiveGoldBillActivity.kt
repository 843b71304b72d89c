/*
 * Plugs the give-gold ledger into BaseBillActivity but pages by cursor instead of page number,
 * sending BillModel the id of the adapter's last shown item when loading more.
 */
package com.minevo.doudou.bills.activities

import com.minevo.doudou.bills.adapter.GiveGoldBillAdapter
import com.minevo.xchat_android_core.bills.BillModel
import com.minevo.xchat_android_core.bills.bean.GiveGoldBillItem
import io.reactivex.rxjava3.core.Single

class GiveGoldBillActivity : BaseBillActivity<GiveGoldBillItem>() {
    /**
     * Lazy, so createAdapter and requestData both work on this one instance.
     */
    private val mAdapter by lazy { GiveGoldBillAdapter() }
    override fun getBillTitle() = "转赠记录"
    override fun requestData(page: Int, createTime: String?, isRefresh: Boolean): Single<List<GiveGoldBillItem>>  {
        // When loading more, page from the id of the last item already shown
        val lastId = if (isRefresh) {
            null
        } else {
            // An empty adapter yields null here, so the request matches a refresh.
            mAdapter.getData().lastOrNull()?.id
        }
        // The page argument is not passed on.
        return BillModel.get().getGiveGoldHistory(getPageSize(), createTime,lastId)
    }

    override fun createAdapter() = mAdapter
}
