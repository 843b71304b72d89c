/*
 * Shows a paged list of rooms from HomeModel.getHomeData, with pull-to-refresh and
 * scroll-to-load-more. initiate wires the adapter, RecyclerDataHelper and both listeners, so it
 * must run before any load because listDelegate is lateinit. After that, loadData, onRefresh and
 * onLoadMore all lead into loadRooms, which moves the shared page counter before each request and
 * hands the result to listDelegate.
 */
package com.minevo.doudou.room.view

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.minevo.doudou.fragment.EmptyViewFactory
import com.minevo.doudou.R
import com.minevo.doudou.base.LazyLoadFragment
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.doudou.room.adapter.RoomHotAdapter
import com.minevo.xchat_android_core.home.HomeModel
import com.minevo.xchat_android_core.home.bean.HomeInfo
import com.minevo.xchat_android_core.home.bean.HomeRoom

class RoomHotFragment : LazyLoadFragment() {

    /**
     * One-based number of the page last requested; a load more after page 1 asks for page 2.
     */
    private var page: Int = 1
    private val pageSize: Int = 15

    private val adapter : RoomHotAdapter = RoomHotAdapter()
    private lateinit var listDelegate: RecyclerDataHelper<HomeRoom>

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_room_main
    }

    override fun initiate() {
        adapter.setHeaderAndEmpty(true)
        listDelegate = RecyclerDataHelper.Builder<HomeRoom>()
            .setAdapter(adapter)
            .setRecyclerView(requireView().findViewById(R.id.recyclerView))
            .setRefreshLayout(requireView().findViewById(R.id.refreshLayout))
            .setEmptyView(EmptyViewFactory.createSimpleEmptyView(context, "暂无房间"))
            .setLayoutManager(LinearLayoutManager(mContext))
            .setPageSize(pageSize)
            .build()
        adapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener { onLoadMore() },
            requireView().findViewById(R.id.recyclerView) as RecyclerView)
        (requireView().findViewById(R.id.refreshLayout) as SwipeRefreshLayout).setOnRefreshListener { onRefresh() }
    }

    override fun loadData() {
        loadRooms(true)
    }

    private fun onRefresh() {
        loadData()
    }

    private fun onLoadMore() {
        loadRooms(false)
    }

    @SuppressLint("CheckResult")
    private fun loadRooms(refresh: Boolean) {
        // The spinner shows only for a refresh; the safe call skips it if the view is already
        // gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = refresh
        // A refresh restarts at page 1, while a load more advances first, so page names the page
        // being requested.
        if (refresh) {
            page = 1
        } else {
            page += 1
        }
        HomeModel.get().getHomeData(page, pageSize)
            .compose(bindToLifecycle())
            .subscribe(
                { rooms: HomeInfo -> onHomeDataLoaded(refresh, rooms) }) { throwable: Throwable -> onLoadError(refresh, throwable) }
    }

    private fun onLoadError(refresh: Boolean, throwable: Throwable) {
        // Undo the load-more advance so the next attempt asks for the same page again; a failed
        // refresh leaves page at 1.
        if (!refresh) {
            page -= 1
        }
        listDelegate.onLoadResult(refresh)
    }

    private fun onHomeDataLoaded(refresh: Boolean, rooms: HomeInfo) {
        listDelegate.setDataOrAppend(rooms.listRoom, refresh)
    }
}
