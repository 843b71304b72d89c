/*
 * Shows the rooms for one tab, fetched page by page with HomeModel.getMainDataByTab at 20 per
 * page, and opens a room when a row is tapped. The tab id comes from the arguments set by
 * RoomTabFragmentFactory and is read in onCreate, before initiate builds listDelegate and
 * registers the click, refresh and load-more listeners. loadRooms checks the network first, then
 * fetches. Results go through deliverRooms, which delays only the first delivery by 250 ms.
 */
package com.minevo.doudou.room.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.minevo.doudou.fragment.EmptyViewFactory
import com.minevo.doudou.R
import com.minevo.doudou.avroom.activity.AVRoomActivity
import com.minevo.doudou.base.LazyLoadFragment
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.doudou.room.adapter.RoomHotAdapter
import com.minevo.xchat_android_core.home.HomeModel
import com.minevo.xchat_android_core.home.bean.HomeRoom
import com.minevo.xchat_android_core.room.bean.RoomInfo
import com.minevo.xchat_android_library.utils.NetworkUtils
import com.minevo.xchat_android_library.utils.ToastUtils

class RoomTabFragment : LazyLoadFragment() {

    private var firstLoad: Boolean = true
    private var page: Int = 1
    /**
     * Stays -1 when there are no arguments; a Bundle without the key yields 0 from getInt.
     */
    private var tabId: Int = -1

    private lateinit var listDelegate: RecyclerDataHelper<HomeRoom>
    private val adapter: RoomHotAdapter = RoomHotAdapter()

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_room_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabId = arguments?.getInt("tab_id") ?: -1
    }

    override fun initiate() {
        listDelegate = RecyclerDataHelper.Builder<HomeRoom>()
                .setAdapter(adapter)
                .setLayoutManager(LinearLayoutManager(mContext))
                .setPageSize(20)
                .setEmptyView(EmptyViewFactory.createSimpleEmptyView(mContext, "暂无房间"))
                .setRefreshLayout(requireView().findViewById(R.id.refreshLayout))
                .setRecyclerView(requireView().findViewById(R.id.recyclerView))
                .build()

        adapter.setOnItemClickListener { quickAdapter, v, position -> onRoomClick(quickAdapter, v, position) }
        adapter.setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener { onLoadMore() },
                requireView().findViewById(R.id.recyclerView))
        (requireView().findViewById(R.id.refreshLayout) as SwipeRefreshLayout).setOnRefreshListener { onRefresh() }
    }

    override fun loadData() {
        loadRooms(true)
    }

    private fun onRoomClick(quickAdapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        val roomResult: RoomInfo? = adapter.getItem(position)
        // A null item opens nothing; otherwise the room is entered by the item's uid.
        roomResult?.let { AVRoomActivity.startRoomDefault(context, it.uid) }
    }

    private fun onRefresh() {
        loadRooms(true)
    }

    private fun onLoadMore() {
        // Unlike RoomHotFragment, the page advance happens here, not in loadRooms, which only
        // resets it on refresh.
        page += 1
        loadRooms(false)
    }

    @SuppressLint("CheckResult")
    private fun loadRooms(refresh: Boolean) {
        (requireView().findViewById(R.id.refreshLayout) as SwipeRefreshLayout).isRefreshing = refresh
        if (refresh) {
            page = 1
        }

        // Without a network no request is made; listDelegate is only told that the load for this
        // mode ended.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            HomeModel.get().getMainDataByTab(tabId, page, 20)
                .compose(bindToLifecycle())
                .subscribe({ rooms: List<HomeRoom> -> deliverRooms(refresh, rooms) }, { throwable: Throwable ->
                    (requireView().findViewById(R.id.refreshLayout) as SwipeRefreshLayout).isRefreshing = false
                    // A failed load more steps page back, for example from 3 to 2, so the retry
                    // requests the same page, and it tells the adapter to show its load-failed
                    // state.
                    if (!refresh) {
                        page -= 1
                        adapter.loadMoreFail()
                    }
                    showError(throwable)
                })
        } else {
            listDelegate.onLoadResult(refresh)
        }
    }

    private fun showError(throwable: Throwable) {
        ToastUtils.showToast(throwable.message)
    }

    private fun deliverRooms(refresh: Boolean, rooms: List<HomeRoom>) {
        // The first result is posted to the RecyclerView 250 ms later and firstLoad is cleared at
        // once, so later refreshes and pages are applied immediately.
        if (firstLoad) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).postDelayed( { deliverRoomsDelayed(rooms, refresh) }, 250)
            firstLoad = false
        } else {
            deliverRoomsDelayed(rooms, refresh)
        }
    }

    private fun deliverRoomsDelayed(rooms : List<HomeRoom>, refresh : Boolean) {
        listDelegate.setDataOrAppend(rooms, refresh)
    }
}
