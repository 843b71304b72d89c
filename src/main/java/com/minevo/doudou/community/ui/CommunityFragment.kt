/*
 * Builds a three-tab feed screen, with a scaled title navigator above a ViewPager of three
 * DynamicFragment pages, and keeps the two in step in both directions. initiate must run once the
 * view exists. It sets up the publish button, the navigator, the pager adapter and the indicator
 * binding, then may jump to a start tab read from cached init info. Title taps reach the pager
 * through onItemSelected. Page changes come back through onPageSelected, which records the tab's
 * topic value and logs a stats event.
 */
package com.minevo.doudou.community.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseFragment
import com.minevo.doudou.room.adapter.FragmentListAdapter
import com.minevo.doudou.room.adapter.ScaledTitleAdapter
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.widget.DrawableCenterTextView

class CommunityFragment : BaseFragment(), ScaledTitleAdapter.OnItemSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * Holds the adapter over the three feed pages; it stays null until initiate runs.
     */
    private var pagerAdapter: FragmentListAdapter? = null
    //当前所在的tab
    private var currentTab = 3
    companion object {
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_community
    }

    @SuppressLint("CheckResult")
    override fun initiate() {
        // Every view lookup uses view!!, so this method throws if called before the fragment's
        // view is created.
        val ivPublish = view!!.findViewById<DrawableCenterTextView>(R.id.ivPublish)
        ivPublish.visibility =
            if (InitialModel.get().cacheInitInfo.isPyqPublishSwitch) View.VISIBLE else View.GONE
        ivPublish.setOnClickListener{ onPublishClick(it) }
        val navigator = CommonNavigator(context)
        // The title order must match fragmentList below, because one position indexes both the
        // titles and the pages.
        val titleList = arrayListOf("推荐", "最新", "关注")
        val titleAdapter = ScaledTitleAdapter(titleList)
        titleAdapter.setTextSize(20)
        titleAdapter.setMinScale(0.8f)
        titleAdapter.setOnItemClickListener(this)
        navigator.setTitleAlignBottom(true)
        navigator.titleMargin = 12
        // Ten dp of side padding is converted to pixels for the navigator.
        navigator.leftPadding = ScreenUtil.dip2px(10f)
        navigator.rightPadding = ScreenUtil.dip2px(10f)
        navigator.adapter = titleAdapter
        view!!.findViewById<MagicIndicator>(R.id.magicIndicator).navigator = navigator
        // The topic values 3, 4 and 2 match what onPageSelected stores in currentTab for positions
        // 0, 1 and 2; only the first page is created with the topic flag on.
        val fragmentList = arrayListOf(
            DynamicFragment.newWithShowTopic(3,true),
                DynamicFragment.newWithTopic(4),
                DynamicFragment.newWithTopic(2)
        )
        pagerAdapter = FragmentListAdapter(childFragmentManager, fragmentList.toList())
        val viewPager = view!!.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // recreate them.
        viewPager.offscreenPageLimit = fragmentList.size
        MagicIndicatorHelper.bind(view!!.findViewById<MagicIndicator>(R.id.magicIndicator), viewPager)
        // The listener is added before the start tab is applied, so a jump to page 1 or 2 also
        // fires onPageSelected and its stats event.
        viewPager.addOnPageChangeListener(this)
        //检查初始化配置是否要切换到最新或关注tab
        DemoCache.readInitInfo()?.pyqShowIndex?.let {
            // Out-of-range indexes are ignored; for example 5 keeps page 0, while 1 opens the
            // latest tab.
            if(it in fragmentList.indices) {
                viewPager.currentItem = it
            }
        }
    }

    override fun onItemSelected(position: Int) {
        // Setting the page here triggers onPageSelected, which does the tab bookkeeping for title
        // taps as well.
        view!!.findViewById<ViewPager>(R.id.viewPager).currentItem = position
    }

    private fun onPublishClick(v: View) {
        ReleaseDynamicActivity.startWithCertifyCheck(requireContext())
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Any position outside 0 to 2 leaves currentTab and the stats untouched.
        when (position){
            0 -> {
                currentTab = 3
                StatUtil.onEvent("dongtaipage_screenrecommend","动态页_切换为推荐tab")
            }
            1 ->{
                currentTab = 4
                StatUtil.onEvent("dongtaipage_screennew","动态页_切换为最新tab")
            }
            2 ->{
                currentTab =  2
                StatUtil.onEvent("dongtaipage_screenfollow","动态页_切换为关注tab")
            }
        }
    }

}
