/*
 * Shows the home page of one topic passed in through start: a collapsing header with the topic's
 * picture, title and description, a publish button, and two DynamicFragment pages for that topic
 * switched by a tab indicator. Tab clicks reach onTabClick, which moves the ViewPager, and
 * MagicIndicatorHelper.bind links the indicator to the pager. The topic id read in onCreate is
 * handed to both fragments, so it must be set before they are built.
 */
package com.minevo.doudou.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.coorchice.library.SuperTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.room.adapter.FragmentListAdapter
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator
import com.minevo.doudou.user.TabTitleAdapter
import com.minevo.xchat_android_core.community.DynamicTopic
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.utils.ActionThrottle

class DynamicTopicActivity : BaseActivity(), TabTitleAdapter.OnTabClickListener {

    companion object {
        private val topicKey = "dynamicTopic"

        fun start(context: Context, dynamicTopic: DynamicTopic?) {
            // ignore repeated taps within a second
            if (ActionThrottle.isRepeatWithin(1000)) {
                return
            }
            val intent = Intent().apply {
                setClass(context, DynamicTopicActivity::class.java)
                putExtra(topicKey, dynamicTopic)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Tab positions map straight to pager pages, so the tab title list and the fragment array must
     * keep the same order and length.
     */
    override fun onTabClick(position: Int) {
        findViewById<ViewPager>(R.id.viewPager).currentItem = position
    }

    private var topicId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_topic)

        // Back closes the page. In the collapse listener below, verticalOffset is 0 with the bar
        // fully open and grows negative as it collapses: 0 gives alpha 1, -100 gives 0.5, -200
        // gives 0.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // fade the description out as the app bar collapses
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener { _, verticalOffset ->
            findViewById<TextView>(R.id.tvTopicDesc).alpha = (verticalOffset + 200) / 200f
        }

        // The extra is optional. With no topic the header stays empty, the publish button gets no
        // click handler, and topicId stays null for both fragments.
        val topic = intent.getSerializableExtra(topicKey)
        if (topic != null) {
            topic as DynamicTopic
            ImageLoader.loadUrl(this, topic.pictureUrl, findViewById(R.id.ivPicture))
            findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).title =
                topic.title
            findViewById<TextView>(R.id.tvTopicDesc).text = topic.description
            topicId = topic.id.toString()

            findViewById<SuperTextView>(R.id.tvPublish).setOnClickListener {
                StatUtil.onEvent("HThomepage_dongtaipublish", "话题主页_参与话题")
                ReleaseDynamicActivity.start(this, topic)
            }
        }

        // This flag is checked after the topic block, so it hides the publish button even when a
        // topic has set its click handler.
        if (!InitialModel.get().cacheInitInfo.isPyqPublishSwitch) {
            findViewById<SuperTextView>(R.id.tvPublish).visibility = View.GONE
        }

        val navigator = CommonNavigator(context)
        val adapter =
            TabTitleAdapter(this, listOf("推荐", "最新"))
        adapter.setOnTabClickListener(this)
        navigator.isSkimOver = true
        navigator.isTitleAlignBottom = true
        navigator.leftPadding = ScreenUtil.dip2px(10f)
        navigator.rightPadding = ScreenUtil.dip2px(10f)
        navigator.adapter = adapter
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = navigator

        // Page order matches the tab titles above. Each page gets the same topicId with a
        // different first argument to newWithTopic.
        var fragments = arrayOf(DynamicFragment.newWithTopic(3, topicId), DynamicFragment.newWithTopic(4, topicId))
        val list = fragments.asList()
        val fragmentListAdapter =
            FragmentListAdapter(supportFragmentManager, list)
        findViewById<ViewPager>(R.id.viewPager).adapter = fragmentListAdapter
        // With the limit equal to the page count (2), both pages stay attached while the user
        // swipes between them.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = list.size

        MagicIndicatorHelper.bind(findViewById(R.id.magicIndicator), findViewById(R.id.viewPager))
    }

    override fun blackStatusBar(): Boolean {
        return false
    }
}
