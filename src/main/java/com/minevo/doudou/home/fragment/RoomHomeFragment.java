/*
 * Builds the room lobby: a header view filled from FindModel data, toolbar buttons for search,
 * room ranking and the user's own room, and a ViewPager of room tabs titled by a MagicIndicator.
 * initiate registers with EventBus, loads the header data and then sets up the tabs. In check mode
 * (BasicConfig) it uses the fixed check-version list; otherwise it loads the HomeModel list and
 * falls back to the default list on error or an empty result. The own-room button runs a
 * certification check before asking RoomPresenter to load room info, and enterRoom opens the room
 * by uid. Pull-to-refresh reloads the header and the current lazy page, and the header's auto play
 * follows the fragment's visibility.
 */
package com.minevo.doudou.home.fragment;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.base.LazyLoadFragment;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.home.RoomRankActivity;
import com.minevo.doudou.room.adapter.FragmentListAdapter;
import com.minevo.doudou.room.adapter.IndicatorTitleAdapter;
import com.minevo.doudou.room.adapter.PlainTitleAdapter;
import com.minevo.doudou.room.presenter.RoomPresenter;
import com.minevo.doudou.room.view.RoomHotFragment;
import com.minevo.doudou.room.view.RoomTabFragmentFactory;
import com.minevo.doudou.room.view.RoomView;
import com.minevo.doudou.ui.search.SearchActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.certification.CertificationModel;
import com.minevo.xchat_android_core.find.FindInfo;
import com.minevo.xchat_android_core.find.FindModel;
import com.minevo.xchat_android_core.home.HomeModel;
import com.minevo.xchat_android_core.home.bean.TabInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.event.UserInfoReadyEvent;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(RoomPresenter.class)
public class RoomHomeFragment extends BaseMvpFragment<RoomView, RoomPresenter>
        implements RoomView, IndicatorTitleAdapter.OnItemSelectedListener, View.OnClickListener, PlainTitleAdapter.OnItemSelectedListener {

    @BindView(R.id.tv_toolbar_room_pager_search)
    TextView searchIcon;
    @BindView(R.id.tv_toolbar_room_pager_home)
    TextView homeIcon;
    @BindView(R.id.tv_toolbar_room_ranking)
    TextView roomRank;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_find_header)
    FindHeaderNormalView findHeaderView;
    @BindView(R.id.magic_indicator_bottom)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_room)
    ViewPager mViewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Holds the bindings made in onFindViews; it is set to null after unbinding because a second
     * unbind throws.
     */
    private Unbinder unbinder;
    /**
     * Null until setupTabs runs, so the visibility and refresh handlers check it first.
     */
    private FragmentListAdapter pagerAdapter;

    @Override
    public void initiate() {
        //注册订阅类
        EventBus.getDefault().register(this);
        loadFindData();
        /**
         * 服务器可能配置了版本审核，在审核期间强制显示指定的tab
         */
        if (BasicConfig.INSTANCE.isCheck()) {
            //审核版本
            setupTabs(TabInfo.getTabCheckVersion());
        } else {
            /**
             * 大厅加载显示配置好的tab
             */
            HomeModel.get().getMainTabData()
                    .compose(bindToLifecycle())
                    .doOnError(throwable -> onMainTabsError(throwable))
                    .subscribe(mainTabInfoList -> onMainTabsLoaded(mainTabInfoList));
        }
    }

    @Override
    public void showLoading(String msg) {
        getDialogManager().showProgressDialogWithMessage(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void onItemSelected(int index) {
        // Called by the title adapter when a title is tapped, so the pager moves to the selected
        // tab.
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void enterRoom(final long uid) {
        AVRoomActivity.startRoomDefault(getActivity(), uid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbar_room_pager_home:
                //房间页顶部房间
                StatUtil.onEvent("home_myroom", "首页-创建/我的房间");
                //房间认证
                checkCertification();
                break;
            case R.id.tv_toolbar_room_pager_search:
                //搜索点击
                StatUtil.onEvent("home_search", "首页-搜索");
                SearchActivity.start(mContext);
                break;
            case R.id.tv_toolbar_room_ranking:
                RoomRankActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // EventBus registration happens in initiate, so the subscription lasts until the fragment
        // itself is destroyed, not only its view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset limit unbind to one call per binding;
        // RoomHomeFragment_ViewBinding.unbind throws IllegalStateException on a repeated call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onFindViews() {
        // Binding has to come first, since the lines after it and every later handler use the
        // bound views.
        unbinder = ButterKnife.bind(this, mView);
        findHeaderView.setCallBack(() -> resetToFirstPage());
        // Only pull-to-refresh is used; load-more is switched off on the refresh layout.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden state to the current page's setUserVisibleHint so that page knows
        // whether it is on screen.
        if (pagerAdapter != null && mViewPager != null) {
            pagerAdapter.getItem(mViewPager.getCurrentItem())
                    .setUserVisibleHint(!hidden);
        }
        // The header auto play stops while the fragment is hidden and restarts when it is shown;
        // onResume and onStop do the same across the lifecycle.
        if (hidden) {
            findHeaderView.stopAutoPlay();
        } else {
            findHeaderView.startAutoPlay(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        findHeaderView.startAutoPlay(0);
    }

    @Override
    public void onSetListener() {
        searchIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        roomRank.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(layout -> onPullRefresh(layout));
    }

    @Override
    public void onStop() {
        super.onStop();
        findHeaderView.stopAutoPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoGetReady(UserInfoReadyEvent event) {
        // Reloads the header data on the main thread each time user info becomes ready.
        loadFindData();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_home;
    }

    /**
     * Callback from the header view: collapses the app bar and jumps the pager back to the first
     * tab.
     */
    private void resetToFirstPage() {
        mAppBarLayout.setExpanded(false);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Loads room info at once when there is no cached user or the user is certified. Otherwise the
     * certification type picks the path. Type 1 shows the tip with CertificationDialogListener:
     * its confirm opens the real-name page, and its cancel does not load room info here. Type 2
     * shows the same tip; confirm opens that page and cancel goes on to load room info. Any other
     * type loads room info directly.
     */
    private void checkCertification() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (null == userInfo || userInfo.isCertified()) {
            showLoading("请稍候...");
            getMvpPresenter().loadRoomInfo();
            return;
        }
        //未认证
        switch (CertificationModel.get().getCertificationType()) {
            case 1:
                getDialogManager().showTipDialogWithButton(buildCertificationTip(), getString(R.string.go_to_certification), new CertificationDialogListener(this));
                break;
            case 2:
                //梦晟接口
                getDialogManager().showTipDialogWithButton(buildCertificationTip(), getString(R.string.go_to_certification), new CommonDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        //去认证
                        CommonWebViewActivity.start(getContext(), UriProvider.getMengshengRealNamePage());
                    }

                    @Override
                    public void onCancel() {
                        //不认证 -> 走正常流程
                        showLoading("请稍候...");
                        getMvpPresenter().loadRoomInfo();
                    }
                });
                break;
            default:
                //正常走流程
                showLoading("请稍候...");
                getMvpPresenter().loadRoomInfo();
        }
    }

     /**
      * Public so that CertificationDialogListener, which holds only the fragment, can open the
      * real-name page on confirm.
      */
     public void onCertificationConfirmed() {
        openRealNamePage();
    }

    private void openRealNamePage() {
        CommonWebViewActivity.start(getContext(), UriProvider.getMengshengRealNamePage());
    }

    /**
     * Colors the last four characters of the tip, so the string needs at least four characters;
     * for a 12-character tip the span covers indices 8 to 12. INCLUSIVE_EXCLUSIVE extends the span
     * to text inserted at its start but not at its end.
     */
    private SpannableStringBuilder buildCertificationTip() {
        String tips = getString(R.string.tips_need_to_certification);
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_725bfe)),
                tips.length() - 4, tips.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * doFinally ends the pull-to-refresh indicator when the request succeeds, fails or is disposed
     * with the lifecycle, so a refresh started by onPullRefresh finishes in every case. Results go
     * to the header through bindFindInfo.
     */
    private void loadFindData() {
        FindModel.get().loadFindData()
                .compose(bindToLifecycle())
                .doFinally(this::finishRefresh)
                .subscribe(findInfo -> showFindInfo(findInfo));
    }

    private void finishRefresh() throws Throwable {
        refreshLayout.finishRefresh();
    }

    /**
     * Reloads the header data and the header view, then asks the current page to reload only if it
     * is a LazyLoadFragment; other page types are not refreshed.
     */
    private void onPullRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadFindData();
        findHeaderView.reloadData();
        if (pagerAdapter != null) {
            if (pagerAdapter.getItem(mViewPager.getCurrentItem()) instanceof LazyLoadFragment) {
                ((LazyLoadFragment) pagerAdapter.getItem(mViewPager.getCurrentItem())).loadData();
            }
        }
    }

    private void showFindInfo(FindInfo findInfo) throws Throwable {
        findHeaderView.bindFindInfo(findInfo);
    }

    private void onMainTabsError(Throwable throwable) throws Throwable {
        //显示默认的tab列表信息
        setupTabs(TabInfo.getMsTabDefaultList());
    }

    private void onMainTabsLoaded(ArrayList<TabInfo> mainTabInfoList) throws Throwable {
        setupTabs(mainTabInfoList);
    }

    /**
     * 设置Tabs
     *
     * @param tabInfoList tabInfoList
     */
    private void setupTabs(List<TabInfo> tabInfoList) {
        if (ListUtils.isEmpty(tabInfoList)) {
            //列表为空时使用默认列表
            tabInfoList = TabInfo.getMsTabDefaultList();
        }
        if (!BasicConfig.INSTANCE.isCheck()) {
            //审核版本不显示 热门
            tabInfoList.add(0, new TabInfo(-1, "热门"));
        }
        List<Fragment> fragmentList = new ArrayList<>();

        for (TabInfo tabInfo : tabInfoList) {
            // Tabs are matched by name, not id. Any tab named "热门" gets RoomHotFragment, and
            // every other tab gets a factory page built from its id. Pages and titles come from
            // the same list, so page i always matches title i.
            if ("热门".equals(tabInfo.getName())) {
                fragmentList.add(new RoomHotFragment());
            } else {
                fragmentList.add(RoomTabFragmentFactory.newInstance(tabInfo.getId()));
            }
        }

        IndicatorTitleAdapter titleAdapter = new IndicatorTitleAdapter(getTabNames(tabInfoList));
        titleAdapter.setOnItemClickListener(this);
        titleAdapter.setMinScale(1.0f);
        titleAdapter.setTextSize(14);
        // Normal titles use the same RGB as the selected title with alpha 0x59, about 35% opacity,
        // while the selected title is fully opaque.
        titleAdapter.setNormalColor(0x5936383A);
        titleAdapter.setSelectedColor(0xFF36383A);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setTitleMargin(8);
        navigator.setLeftPadding(ScreenUtil.dip2px(7));
        navigator.setRightPadding(ScreenUtil.dip2px(7));
        navigator.setAdapter(titleAdapter);
        mIndicator.setNavigator(navigator);
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // Allowing as many offscreen pages as there are tabs keeps every tab page alive once
        // created, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        MagicIndicatorHelper.bind(mIndicator, mViewPager);
    }

    private List<String> getTabNames(List<TabInfo> mainTabInfoList) {
        List<String> tabNames = new ArrayList<>();
        for (TabInfo tabInfo : mainTabInfoList) {
            tabNames.add(tabInfo.getName());
        }
        return tabNames;
    }
}
