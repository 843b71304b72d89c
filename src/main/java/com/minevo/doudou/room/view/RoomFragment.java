/*
 * Builds the room-list screen: a tab indicator above a ViewPager with one child page per tab.
 * initiate picks the tab source. In check mode it uses a fixed list; otherwise it uses tabs from
 * HomeModel, falling back to defaults when that request fails. setupTabs takes that list, adds a
 * "热门" tab when not in check mode, builds one fragment per tab and links the navigator and pager
 * through MagicIndicatorHelper. Tab clicks return through onItemSelected. The current page
 * receives the fragment's visibility hint. Views are bound in onFindViews and released in
 * onDestroyView.
 */
package com.minevo.doudou.room.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.doudou.room.adapter.FragmentListAdapter;
import com.minevo.doudou.room.adapter.PlainTitleAdapter;
import com.minevo.doudou.room.presenter.RoomPresenter;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.xchat_android_core.home.HomeModel;
import com.minevo.xchat_android_core.home.bean.TabInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(RoomPresenter.class)
public class RoomFragment extends BaseFragment implements PlainTitleAdapter.OnItemSelectedListener {

    @BindView(R.id.mi_room_indicator)
    MagicIndicator mIndicator;

    @BindView(R.id.vp_room)
    ViewPager mViewPager;

    private Unbinder unbinder;

    /**
     * Stays null until setupTabs runs, which is why setUserVisibleHint checks it before use.
     */
    private FragmentListAdapter pagerAdapter;

    /**
     * Keeps the titles in list order, so indicator position i and pager page i refer to the same
     * tab. The list it gets already includes any inserted "热门" tab.
     */
    private List<String> getTabNames(List<TabInfo> list) {
        List<String> ms = new ArrayList<>();
        for (TabInfo tab : list) {
            ms.add(tab.getName());
        }
        return ms;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    public void onFindViews() {
        unbinder = ButterKnife.bind(this, mView);
    }

    /**
     * Ignores the error itself and builds the default tabs, so a failed request still shows pages.
     * It throws Throwable to match the RxJava 3 Consumer signature.
     */
    private void onTabsLoadError(Throwable throwable) throws Throwable {
        List<TabInfo> defaults = TabInfo.getMsTabDefaultList();
        setupTabs(defaults);
    }

    @Override
    public void onSetListener() {
    }

    /**
     * An empty list is replaced by the defaults. Outside check mode the hot tab is inserted at
     * index 0. For example, server tabs [A, B] become [热门, A, B], giving pages RoomHotFragment,
     * A's page and B's page at indices 0 to 2.
     */
    private void setupTabs(List<TabInfo> tabList) {
        if (ListUtils.isEmpty(tabList)) {
            tabList = TabInfo.getMsTabDefaultList();
        }
        // This inserts into the list object it was given, so that list must accept add(0, ...).
        if (!BasicConfig.INSTANCE.isCheck()) {
            tabList.add(0, new TabInfo(-1, "热门"));
        }
        List<Fragment> fragments = new ArrayList<>();
        for (TabInfo tabInfo : tabList) {
            // Tabs are matched by name, not id, so any tab titled "热门" gets the RoomHotFragment
            // page.
            if ("热门".equals(tabInfo.getName())) {
                fragments.add(new RoomHotFragment());
                continue;
            }
            fragments.add(RoomTabFragmentFactory.newInstance(tabInfo.getId()));
        }
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        PlainTitleAdapter adapter = new PlainTitleAdapter(getTabNames(tabList));
        adapter.setOnItemClickListener(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setTitleMargin(8);
        // The 7dp side padding is converted to pixels for the current screen.
        commonNavigator.setLeftPadding(ScreenUtil.dip2px(7.0f));
        commonNavigator.setRightPadding(ScreenUtil.dip2px(7.0f));
        commonNavigator.setAdapter(adapter);
        mIndicator.setNavigator(commonNavigator);
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every tab page alive once created, so switching
        // tabs does not rebuild pages.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Runs after both the navigator and the pager adapter are set, so the indicator follows
        // the pager's scrolling and page changes.
        MagicIndicatorHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Logs a statistics event, then moves the pager. The indicator index maps directly to a page
     * because both are built from the same tabList.
     */
    @Override
    public void onItemSelected(int position) {
        StatUtil.onEvent("home_room_screenlabel", "首页-房间-点击切换房间标签");
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void initiate() {
        if (BasicConfig.INSTANCE.isCheck()) {
            List<TabInfo> tabList = TabInfo.getTabCheckVersion();
            setupTabs(tabList);
        } else {
            // doOnError builds the default tabs when the request fails, and a successful list goes
            // to setupTabs.
            HomeModel
                    .get()
                    .getMainTabData()
                    .compose(bindToLifecycle())
                    .doOnError(throwable -> onTabsLoadError(throwable))
                    .subscribe(tabList -> setupTabs(tabList));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mIndicator and mViewPager to null, and the null check in
        // setUserVisibleHint depends on that.
        unbinder.unbind();
    }

    /**
     * This can run before the views or adapter exist, hence the null checks. The hint is forwarded
     * to the fragment that pagerAdapter.getItem returns for the current index.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewPager != null && pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getItem(mViewPager.getCurrentItem());
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
