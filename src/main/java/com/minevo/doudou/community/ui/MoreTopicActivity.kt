/*
 * Lists every topic in a pull-to-refresh list and opens a topic's home page when a row is tapped.
 * onCreate builds a RecyclerDataHelper, then wires swipe-to-refresh to loadData and makes
 * load-more end at once. loadData fetches the whole topic list in one request. recyclerDelegate is
 * lateinit and is built before the first loadData call.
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
import com.minevo.doudou.community.adapter.DynamicTopicAdapter
import com.minevo.doudou.community.createEmptyView
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.community.DynamicTopic
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.ActionThrottle
import com.minevo.xchat_android_library.utils.ToastUtils

class MoreTopicActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            // ignore repeated taps within a second
            if (ActionThrottle.isRepeatWithin(1000)) {
                return
            }
            val intent = Intent().apply {
                setClass(context, MoreTopicActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var recyclerDelegate: RecyclerDataHelper<DynamicTopic>
    private val adapter: DynamicTopicAdapter = DynamicTopicAdapter(true)
    private val pageSize: Int = 20

    /**
     * The refresh flag does not change the request, only how setDataOrAppend and onLoadResult
     * treat the result. With isPyqSwitch off, null is passed instead of fetching. pageSize is
     * given to the helper but not to getDynamicTopic.
     */
    @SuppressLint("CheckResult")
    fun loadData(refresh: Boolean) {
        if (!InitialModel.get().cacheInitInfo.isPyqSwitch) {
            recyclerDelegate.setDataOrAppend(null, refresh)
            return
        }

        CommunityModel.getDynamicTopic(2)
            .compose(bindToLifecycle())
            .subscribe({
                recyclerDelegate.setDataOrAppend(it, refresh)
            }, {
                recyclerDelegate.onLoadResult(refresh)
                ToastUtils.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the notification screen's layout, which supplies the refreshLayout and
        // recyclerView ids looked up below.
        setContentView(R.layout.activity_dynamic_notify)
        initTitleBar("更多话题")

        recyclerDelegate = RecyclerDataHelper.Builder<DynamicTopic>().apply {
            setAdapter(adapter)
            setLayoutManager(LinearLayoutManager(this@MoreTopicActivity))
            setPageSize(pageSize)
            // no-topic empty state
            setEmptyView(createEmptyView(this@MoreTopicActivity, 7))
            setRefreshLayout(findViewById(R.id.refreshLayout))
            setRecyclerView(findViewById(R.id.recyclerView))
        }.build()
        // The topic request takes no page: its one answer already holds every topic.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, findViewById(R.id.recyclerView))

        // A tapped row passes its DynamicTopic to DynamicTopicActivity.start, which returns early
        // when ActionThrottle reports a repeat within 1000 ms.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                DynamicTopicActivity.start(
                    context,
                    it
                )

                StatUtil.onEvent("moreHT_HThomepage", "更多话题页_进入话题主页")
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadData(true)
        }
        loadData(true)
    }
}
