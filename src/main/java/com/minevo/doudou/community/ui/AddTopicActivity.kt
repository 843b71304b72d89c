/*
 * Lets the user pick one topic and hands it back to the screen that asked for it. Launcher.start
 * opens the page for a result and passes the ids of topics that are already chosen; onCreate
 * copies them into selectedTopicIds. Topics are loaded into the list through RecyclerDataHelper,
 * and pull-to-refresh reloads them from the start. Tapping a topic whose id is already chosen only
 * shows a toast. Any other topic is returned under "extraTopic" with RESULT_OK, and the page
 * closes.
 */
package com.minevo.doudou.community.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.community.adapter.DynamicTopicAdapter
import com.minevo.doudou.community.createEmptyView
import com.minevo.doudou.image.RecyclerDataHelper
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.community.DynamicTopic
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.ActionThrottle
import com.minevo.xchat_android_library.utils.ToastUtils

/**
 * 动态添加话题页
 */
class AddTopicActivity :BaseActivity() {
    private val adapter = DynamicTopicAdapter()
    private lateinit var rvDelegate: RecyclerDataHelper<DynamicTopic>
    private val pageSize = 20
    /**
     * Filled once in onCreate and only read by the duplicate check in the click listener.
     */
    private val selectedTopicIds = ArrayList<Int>()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_notify)
        initTitleBar("添加话题")

        // If the extra is missing or empty, nothing is marked as chosen, so every topic can be
        // picked.
        val extraIntArray = intent.getIntegerArrayListExtra("extraArray")
        if (extraIntArray != null && extraIntArray.isNotEmpty()) {
            selectedTopicIds.addAll(extraIntArray)
        }

        // Must be built before loadTopics runs, because both branches of loadTopics use
        // rvDelegate.
        rvDelegate = RecyclerDataHelper.Builder<DynamicTopic>()
            .setAdapter(adapter)
            .setLayoutManager(LinearLayoutManager(this))
            .setPageSize(pageSize)
            // 7: empty view shown when there is no topic
            .setEmptyView(createEmptyView(this, 7))
            .setRefreshLayout(findViewById(R.id.refreshLayout))
            .setRecyclerView(findViewById(R.id.recyclerView))
            .build()

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { item ->
                for (topicId in selectedTopicIds) {
                    // Matching is by id. With an extra list of [3, 8], the topic with id 8 is
                    // rejected and the topic with id 5 is returned.
                    if (topicId == item.id) {
                        toast("已添加该话题")
                        // Returning here also skips the statistics event below, so rejected picks
                        // are never counted.
                        return@setOnItemClickListener
                    }
                }
                val intent = Intent().apply {
                    putExtra("extraTopic", item)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }


            StatUtil.onEvent("addHT_add", "添加话题页_添加")

        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { loadTopics(true) }

        loadTopics(true)
    }

    @SuppressLint("CheckResult")
    fun loadTopics(init: Boolean) {
        // When isPyqSwitch in the cached init info is off, no request is made and null is passed
        // to the helper instead.
        if (!InitialModel.get().cacheInitInfo.isPyqSwitch) {
            rvDelegate.setDataOrAppend(null, init)
        } else {
            CommunityModel.getDynamicTopic(2)
                .compose(bindToLifecycle())
                .subscribe({ topicList ->
                    rvDelegate.setDataOrAppend(topicList, init)
                }, { throwable ->
                    rvDelegate.onLoadResult(init)
                    // The helper still gets onLoadResult with the same init flag before the error
                    // message is shown as a toast.
                    ToastUtils.showToast(throwable.message)
                })
        }
    }

    companion object Launcher {
        fun start(activity: Activity, topicIds: ArrayList<Int>, requestCode: Int) {
            // A second call within 1000 ms returns early without opening the page, so a double tap
            // does not stack two copies of it.
            if (ActionThrottle.isRepeatWithin(1000L)) {
                return
            }
            val intent = Intent(activity, AddTopicActivity::class.java).apply {
                putIntegerArrayListExtra("extraArray", topicIds)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
