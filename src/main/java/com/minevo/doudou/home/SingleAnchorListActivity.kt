/*
 * Shows a refreshable list of rooms from HomeModel.getMoreSingleAnchorList. init builds a
 * RecyclerDataHelper from the binding's refresh layout and recycler view, a
 * SingleAnchorListAdapter and an empty view, then starts the first load. Pull-to-refresh reloads
 * the same way. A result replaces the whole list, and an error only reports onLoadResult(true).
 * Tapping a row opens that room's owner through AVRoomActivity.
 */
package com.minevo.doudou.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.minevo.doudou.fragment.EmptyViewFactory
import com.minevo.doudou.R
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.doudou.base.BaseViewBindingActivity
import com.minevo.doudou.databinding.ActivitySingleAnchorListBinding
import com.minevo.doudou.home.adapter.SingleAnchorListAdapter
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.xchat_android_core.home.HomeModel
import com.minevo.xchat_android_core.home.bean.HomeRoom
import com.minevo.xchat_android_library.annotation.TypeId

/**
 * 人气主播
 */
@TypeId(R.layout.activity_single_anchor_list)
class SingleAnchorListActivity : BaseViewBindingActivity<ActivitySingleAnchorListBinding>() {

    /**
     * Assigned in init before loadData runs; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rvDelegate: RecyclerDataHelper<HomeRoom>

    @SuppressLint("CheckResult")
    private fun loadData() {
        // The returned subscription is discarded, hence the CheckResult suppression, and
        // bindToLifecycle ties it to this activity's lifecycle.
        HomeModel.get()
            .getMoreSingleAnchorList()
            .compose(bindToLifecycle())
            .subscribe(
                { data -> onDataLoaded(data) },
                { error -> onLoadError(error) }
            )
    }

    companion object {

        @JvmStatic
        fun launch(context: Context) {
            val intent =
                Intent(context, SingleAnchorListActivity::class.java)
            context.startActivity(intent)
        }
    }

    @SuppressLint("CheckResult")
    override fun init() {
        initTitleBar("人气主播")
        rvDelegate = RecyclerDataHelper.Builder<HomeRoom>()
            .setRefreshLayout(binding.swipeRefreshLayout)
            .setLayoutManager(LinearLayoutManager(this))
            .setRecyclerView(binding.recyclerView)
            .setAdapter(SingleAnchorListAdapter())
            .setEmptyView(EmptyViewFactory.createEmptyView(this, "暂无人气主播"))
            .build()
            .also {
                it.adapter.setOnItemClickListener { adapter, view, position ->
                    onItemClick(adapter, view, position)
                }
            }

        // A refresh refetches the full list; there is no paging, so each load returns every entry.
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        loadData()
    }

    private fun refreshData() {
        loadData()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast allows null, so a position with no item does nothing.
        val roomInfo = rvDelegate.adapter.getItem(position) as HomeRoom?
        roomInfo?.apply {
            // Opens the room by the entry's uid with the fixed argument 2.
            AVRoomActivity.startRoom(this@SingleAnchorListActivity, uid, 2)
        }
    }

    private fun onDataLoaded(data: List<HomeRoom>) {
        // Replaces the list rather than appending, so a refresh never duplicates rows.
        rvDelegate.replaceData(data)
    }

    private fun onLoadError(error: Throwable) {
        // The shown list is left as it was; only onLoadResult(true) is reported.
        rvDelegate.onLoadResult(true)
    }
}
