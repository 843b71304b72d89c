/*
 * Shows a paged, pull-to-refresh list of DynamicInfo items, set up by a viewType and an optional
 * topic id, user id or topic-header flag that the three factory methods put into the arguments.
 * initiate reads those arguments, builds the RecyclerDataHelper around the adapter and wires the
 * load-more, refresh and click listeners, then loadData starts the first reload. reload picks
 * either a combined list-plus-recommended-topics request or a plain list request. Both share the
 * page counter and roll it back when a load-more fails. EventBus events update like and comment
 * counts in place, or scroll to the top while the fragment is marked visible.
 */
package com.minevo.doudou.community.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.logger.Logger
import com.minevo.doudou.R
import com.minevo.doudou.base.LazyLoadFragment
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.doudou.community.CommunityConstants
import com.minevo.doudou.ui.widget.PopupDialogButton
import com.minevo.doudou.community.DynamicInfoHolder
import com.minevo.doudou.community.RecommendTopicView
import com.minevo.doudou.community.adapter.DynamicAdapter
import com.minevo.doudou.community.createEmptyView
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.community.Dynamic
import com.minevo.xchat_android_core.community.DynamicInfo
import com.minevo.xchat_android_core.community.DynamicTopic
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.NetworkUtils
import com.minevo.xchat_android_library.eventbus.RxBus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicFragment : LazyLoadFragment() {

    /**
     * Created in init so it already exists when initiate hands it to the list helper and attaches
     * listeners to it.
     */
    private var adapter: DynamicAdapter
    private lateinit var listDelegate: RecyclerDataHelper<DynamicInfo>
    private var topicAdapter: RecommendTopicView? = null
    /**
     * Overwritten in initiate, where a missing view_type argument gives 0 rather than this
     * default.
     */
    private var viewType = 1
    /**
     * Page index sent with each request: reset to 1 on refresh, incremented before a load-more and
     * decremented again if that load fails or cannot start.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Only the first successful response is shown after a 250 ms delay; the flag is cleared as
     * soon as that response arrives.
     */
    private var firstLoad = true
    private var userId = 0L
    private var showTopic = false
    private var topicId: String? = null
    /**
     * Set by setUserVisibleHint and read only by onScroll2Top.
     */
    private var visibleToUser = false

    init {
        adapter = DynamicAdapter()
    }

    companion object {

        /**
         * @param viewType       查看类型
         * @param topicDetailsId 话题id，非必填
         */
        fun newWithTopic(viewType: Int, topicDetailsId: String? = null): DynamicFragment {
            val bundle = Bundle()
            bundle.putInt("view_type", viewType)
            // Without a topic id the key stays absent, so initiate reads null and requests carry
            // no topic filter.
            if (null != topicDetailsId) {
                bundle.putString("topic_id", topicDetailsId)
            }
            val fragment = DynamicFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * With showTopic true, reload fetches recommended topics alongside the list and shows them
         * as a header.
         */
        fun newWithShowTopic(viewType: Int, showTopic: Boolean): DynamicFragment {
            val bundle = Bundle()
            bundle.putInt("view_type", viewType)
            bundle.putBoolean("show_topic", showTopic)
            val fragment = DynamicFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun newWithUser(viewType: Int, userId: Long): DynamicFragment {
            val bundle = Bundle()
            bundle.putInt("view_type", viewType)
            bundle.putLong("user_id", userId)
            val fragment = DynamicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("CheckResult")
    override fun initiate() {
        // Needed for the two @Subscribe handlers; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        viewType = arguments?.getInt("view_type") ?: 0
        topicId = arguments?.getString("topic_id")
        // When no user_id argument is present, the current user's uid is used, so fragments from
        // newWithTopic or newWithShowTopic load for the current user.
        userId = arguments?.getLong("user_id", UserUtils.getUserUid()) ?: UserUtils.getUserUid()
        showTopic = arguments?.getBoolean("show_topic", false) ?: false
        listDelegate = RecyclerDataHelper.Builder<DynamicInfo>()
            .setAdapter(adapter)
            .setLayoutManager(LinearLayoutManager(mContext))
            .setPageSize(pageSize)
            .setEmptyView(
                createEmptyView(mContext,
                    when (viewType) {
                        // Empty-view variant: viewType 1 gives 3, viewType 2 gives 4, and any
                        // other value gives 6.
                        1 -> 3
                        2 -> 4
                        else -> 6
                    })
            )
            .setRefreshLayout(view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout))
            .setRecyclerView(view?.findViewById<RecyclerView>(R.id.rvDynamic))
            .build()
        // page is advanced before reload(false) so the request asks for the next page; the loaders
        // undo the increment if the load fails.
        adapter.setOnLoadMoreListener({
            page++
            reload(false)
            // The statistics event depends only on viewType: 1 reports the personal-homepage
            // event, and any other type reports the dynamic-page event.
            if (viewType == 1) {
                StatUtil.onEvent(
                    "dongtailist_homepage_flip",
                    "动态列表_个人主页_翻页加载"
                )
            } else {
                StatUtil.onEvent("dongtaipage_flip", "动态页_翻页加载")
            }
        }, view?.findViewById<RecyclerView>(R.id.rvDynamic))
        // The lambda's adapter parameter shadows the field, so this.adapter supplies the item; its
        // position is passed along with it.
        adapter.setOnItemClickListener { adapter, view, position: Int ->
            DynamicDetailsActivity.start(
                mContext,
                this.adapter.getItem(position),
                position
            )
            StatUtil.onEvent("dongtai_detail", "动态项_进入详情页")
        }

        // 此处禁用 RecyclerView 中的动画处理
        requireView().findViewById<RecyclerView>(R.id.rvDynamic)
            .itemAnimator = null
        // Pull-to-refresh goes through reload(true), which resets page to 1.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                reload(true)
                if (viewType == 1) {
                    StatUtil.onEvent(
                        "dongtailist_homepage_pull",
                        "动态列表_个人主页_下拉刷新列表"
                    )
                } else {
                    StatUtil.onEvent("dongtaipage_pull", "动态页_下拉刷新列表")
                }
            }
        // Only view types 1 and 4 refresh on PopupDialogButton events. bindToLifecycle disposes the
        // subscription with the fragment.
        if (viewType == 1 || viewType == 4) {
            // 收到 PopupDialogButton 事件时刷新列表
            RxBus.getInstance()
                .toObservable(PopupDialogButton::class.java)
                .compose(bindToLifecycle<PopupDialogButton>())
                .subscribe { reload(true) }
        }
    }

    override fun getRootLayoutId() = R.layout.fragment_community_dynamic

    override fun hasNeedRefreshData() = false

    override fun loadData() {
        // The initial load is always a refresh, so it starts from page 1.
        reload(true)
    }

    fun reload(isRefresh: Boolean) {
        // showTopic is fixed by the arguments, so every load of one fragment takes the same path.
        if (showTopic) {
            loadWithTopic(isRefresh)
        } else {
            loadDynamicList(isRefresh)
        }
    }

    /**
     * 推荐话题获取
     * */
    @SuppressLint("CheckResult")
    private fun loadWithTopic(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        // The spinner is shown for a refresh and hidden for a load-more.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = isRefresh

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // zip emits only when both requests succeed. If either fails, the error consumer runs,
            // so a topic failure also drops the list page.
            Single.zip(
                CommunityModel.getDynamicList(userId, viewType, page, pageSize, topicId),
                CommunityModel.getDynamicTopic(1),
                BiFunction<List<DynamicInfo>, List<DynamicTopic>, Dynamic> { dynamicInfoList, dynamicTopicList ->
                    val t = Dynamic()
                    t.dynamicInfoList = dynamicInfoList
                    t.dynamicTopicList = dynamicTopicList
                    return@BiFunction t
                }
            ).compose(bindToLifecycle<Dynamic>())
                .subscribe(Consumer { t ->
                    if (firstLoad) {
                        // The delayed post is tied to the RecyclerView. firstLoad is cleared at
                        // once, so any later response is applied directly.
                        requireView().findViewById<RecyclerView>(R.id.rvDynamic)
                            .postDelayed({
                                deliverDynamic(t,this,isRefresh)
                            }, 250)
                        firstLoad = false
                    } else {
                        // A null or empty topic list means the data is set with no header.
                        if (null == t.dynamicTopicList || t.dynamicTopicList.isEmpty()) {
                            listDelegate.setDataWithHeaderOption(t.dynamicInfoList, null, isRefresh)
                        } else {
                            // One RecommendTopicView is created lazily and then reused, with only
                            // its data replaced on each load.
                            if (null == topicAdapter) {
                                topicAdapter = RecommendTopicView(mContext)
                            }
                            topicAdapter?.setNewData(t.dynamicTopicList)
                            listDelegate.setDataWithHeaderOption(
                                t.dynamicInfoList,
                                topicAdapter,
                                isRefresh
                            )
                        }
                    }
                }, Consumer {
                    // For example, if the load-more for page 3 fails, page drops back to 2, so the
                    // next scroll asks for page 3 again. onLoadResult then ends the loading state.
                    if (!isRefresh) page--
                    listDelegate.onLoadResult(isRefresh)
                })
        } else {
            // With no network, no request is made, a load-more page is rolled back and the
            // loading state is closed.
            if (!isRefresh) page--
            listDelegate.onLoadResult(isRefresh)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadDynamicList(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = isRefresh
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // A null topicId is passed through unchanged when the fragment was created without a
            // topic.
            CommunityModel.getDynamicList(userId, viewType, page, pageSize, topicId)
                .compose(bindToLifecycle<List<DynamicInfo>>())
                .subscribe({
                    // As in loadWithTopic, only the first response is delayed 250 ms.
                    // setDataOrAppend replaces the list on a refresh and appends to it otherwise.
                    if (firstLoad) {
                        requireView().findViewById<RecyclerView>(R.id.rvDynamic)
                            .postDelayed({
                                listDelegate.setDataOrAppend(it, isRefresh)
                            }, 250)
                        firstLoad = false
                    } else {
                        listDelegate.setDataOrAppend(it, isRefresh)
                    }
                }, {
                    if (!isRefresh) page--
                    listDelegate.onLoadResult(isRefresh)
                })
        } else {
            // Same rollback as on failure, so a load-more attempted while offline does not skip a
            // page.
            if (!isRefresh) page--
            listDelegate.onLoadResult(isRefresh)
        }
    }

    /**
     * Applies the same header rule as the non-first branch in loadWithTopic, through the passed
     * fragment, for the delayed first delivery.
     */
    private fun deliverDynamic(t: Dynamic, fragment: DynamicFragment,isRefresh:Boolean) {
        if (null == t.dynamicTopicList || t.dynamicTopicList.isEmpty()) {
            fragment.listDelegate.setDataWithHeaderOption(
                t.dynamicInfoList,
                null,
                isRefresh
            )
        } else {
            if (null == fragment.topicAdapter) {
                fragment.topicAdapter =
                    RecommendTopicView(fragment.mContext)
            }
            fragment.topicAdapter?.setNewData(t.dynamicTopicList)
            fragment.listDelegate.setDataWithHeaderOption(
                t.dynamicInfoList,
                fragment.topicAdapter,
                isRefresh
            )
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicItemChanged(notifyEvent: DynamicInfoHolder) {
        // 收到点赞和评论通知，先更新界面元素
        val info = notifyEvent.dynamicInfo
        // Linear search by id. Only the first match is updated, and rows with no matching id are
        // left untouched.
        val datas = adapter.data
        for (i in datas.indices) {
            val itemInfo = datas[i]
            if (itemInfo.id == info.id) { // 找到当前 item , 更新点赞和评论数据
                itemInfo.isLikeByCurrentUser = info.isLikeByCurrentUser
                itemInfo.pyqLikeCount = info.pyqLikeCount
                itemInfo.pyqCommentCount = info.pyqCommentCount
                // Refreshes only that row instead of the whole list, so the rest of the list is
                // not rebound.
                adapter.refreshNotifyItemChanged(i)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScroll2Top(topEvent: CommunityConstants) {
        // Fragments that are not marked visible ignore the event, so hidden tabs keep their scroll
        // position.
        if (visibleToUser) {
            requireView().findViewById<RecyclerView>(R.id.rvDynamic).scrollToPosition(0)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.t("DynamicFragment").d("type : $viewType isVisible : $isVisibleToUser")
        // Keeps the latest visibility flag, which onScroll2Top checks.
        visibleToUser = isVisibleToUser
    }
}
