/*
 * Shows a contacts screen with three swipeable pages (friends, followed users, fans) under a
 * styled tab indicator. onCreate turns tabTitles into TabInfo entries and fills the ViewPager with
 * the fragments from createFragments. It then styles a TabNavigatorAdapter, puts it in a
 * CommonNavigator on the MagicIndicator, and binds the indicator to the pager so swipes move the
 * indicator. Tab taps return through onTabClick, which switches the pager page. Tab position i and
 * fragment position i must describe the same list.
 */
package com.minevo.doudou.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.minevo.doudou.fragment.FragmentTabAdapter
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.decoration.view.widget.TabNavigatorAdapter
import com.minevo.doudou.home.fragment.AttentionListFragment
import com.minevo.doudou.ui.im.friend.FriendListFragment
import com.minevo.doudou.ui.relation.FansListFragment
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper
import com.minevo.xchat_android_core.home.bean.TabInfo
import java.util.ArrayList

/**
 * 通讯录
 */
class ContactsActivity : BaseActivity(), TabNavigatorAdapter.OnTabClickListener {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ContactsActivity::class.java))
        }
    }

    /**
     * Order sets the tab labels, the TabInfo ids and the pager titles, so it must match the order
     * in createFragments: index 0 is friends, 1 followed, 2 fans.
     */
    private val tabTitles = arrayOf("好友", "关注", "粉丝")

    /**
     * 创建fragments
     */
    private fun createFragments(): List<Fragment> {
        return ArrayList<Fragment>().apply {
            // All three fragments get the same arguments (false, 6).
            add(FriendListFragment.newInstance(false, 6))
            add(AttentionListFragment.newInstance(false, 6))
            add(FansListFragment.newInstance(false, 6))
        }
    }

    /**
     * The tab index maps straight to the pager page; for example, tapping the third tab gives
     * index 2 and shows the fans page.
     */
    override fun onTabClick(index: Int) {
        findViewById<ViewPager>(R.id.viewPager).currentItem = index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        initTitleBar("联系人")
        // The capacity of 3 matches the three titles, and each TabInfo id equals its position.
        val title: MutableList<TabInfo> = ArrayList(3)
        for (i in tabTitles.indices) {
            title.add(TabInfo(i, tabTitles[i]))
        }
        // With three pages and a limit of 2, every other page is within two of the current one, so
        // all three fragments stay alive while swiping.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        val adapter = FragmentTabAdapter(supportFragmentManager, createFragments(), tabTitles)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        val mAdapter = TabNavigatorAdapter(this, title, 3)
        mAdapter.setIndicatorColor(ContextCompat.getColor(context, R.color.app_color))
        mAdapter.setSelectedColor(ContextCompat.getColor(context, R.color.app_color))
        mAdapter.setNormalColor(ContextCompat.getColor(context, R.color.color_333333))
        mAdapter.setRoundRadius(3f)
        mAdapter.setLineHeight(5f)
        mAdapter.setLineWidth(9f)
        mAdapter.setTextSize(19f)
        mAdapter.setMinScale(0.75f)
        mAdapter.setOnTabClickListener(this)
        commonNavigator.adapter = mAdapter
        findViewById<MagicIndicator>(R.id.viewIndicator).navigator = commonNavigator
        // Without this binding, swiping the pager would not move the indicator; tab taps alone
        // reach the pager through onTabClick.
        MagicIndicatorHelper.bind(findViewById<MagicIndicator>(R.id.viewIndicator), findViewById<ViewPager>(R.id.viewPager))
    }

}
