/*
 * Shows a paged, pull-to-refresh list of dynamic notifications. onCreate builds a
 * RecyclerDataHelper around the adapter, refresh layout and recycler view, then wires
 * swipe-to-refresh and load-more to loadData. loadData asks CommunityModel for one page and hands
 * the result or the failure back to the helper. recyclerDelegate is lateinit, so loadData must not
 * run before onCreate has built it.
 */
package com.minevo.doudou.community.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.doudou.community.adapter.DynamicNotifyAdapter
import com.minevo.doudou.community.createEmptyView
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.community.DynamicNotifyInfo
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.ActionThrottle
import com.minevo.xchat_android_library.utils.ToastUtils

class DynamicNotifyActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // ignore repeated taps within a second
            if (ActionThrottle.isRepeatWithin(1000)) {
                return
            }
            val intent = Intent().apply {
                setClass(context, DynamicNotifyActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var recyclerDelegate: RecyclerDataHelper<DynamicNotifyInfo>
    private val adapter: DynamicNotifyAdapter = DynamicNotifyAdapter()
    private val pageSize: Int = 20


    /**
     * With isPyqSwitch off, no request is sent and null goes to setDataOrAppend in place of server
     * data. A refresh asks with a null cursor. Load-more sends the id of the adapter's last item,
     * so after a first page of 20 the next request starts after item 20. An empty adapter also
     * yields a null cursor.
     */
    @SuppressLint("CheckResult")
    fun loadData(refresh: Boolean) {
        if (!InitialModel.get().cacheInitInfo.isPyqSwitch) {
            recyclerDelegate.setDataOrAppend(null, refresh)
            return
        }

        CommunityModel.getDynamicNotification(if (refresh) null else adapter.data.lastOrNull()?.id,
            pageSize)
            .compose(bindToLifecycle())
            .subscribe({
                recyclerDelegate.setDataOrAppend(it, refresh)
            }, {
                // On failure the helper is still told which kind of load ended before the error
                // message is toasted.
                recyclerDelegate.onLoadResult(refresh)
                ToastUtils.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_notify)
        initTitleBar("动态通知")

        StatUtil.onEvent("dongtainotice", "进入动态通知页")

        recyclerDelegate = RecyclerDataHelper.Builder<DynamicNotifyInfo>().apply {
            setAdapter(adapter)
            setLayoutManager(LinearLayoutManager(this@DynamicNotifyActivity))
            setPageSize(pageSize)
            // no-data empty state
            setEmptyView(createEmptyView(this@DynamicNotifyActivity, 6))
            setRefreshLayout(findViewById(R.id.refreshLayout))
            setRecyclerView(findViewById(R.id.recyclerView))
        }.build()
        adapter.setOnLoadMoreListener({
            loadData(false)
        }, findViewById(R.id.recyclerView))

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                DynamicDetailsActivity.start(this, it.dynamicInfo)
                // The server is told only once per notification: the flag is set locally right
                // after the request is fired, without waiting for a reply, and the row is redrawn
                // so it follows the new flag.
                if (!it.isView) {
                    CommunityModel.viewDynamic(it.id).subscribe()
                    it.isView = true
                    this.adapter.notifyItemChanged(position)
                }
                StatUtil.onEvent("dongtainotice_detail", "动态通知_点击进入详情页")

            }
        }

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadData(true)
        }
        loadData(true)
    }
}
