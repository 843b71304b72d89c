/*
 * Screen showing recommend cards in four tabs, one RecommendListFragment per status type 1 to 4,
 * above a tab indicator bound to a ViewPager. start passes the tab to open through the "index"
 * extra. onCreate inflates and binds the views before init, because init uses them to build the
 * pager adapter, the tab navigator and a help icon in the title bar. Tab taps reach the pager
 * through onTabClick, and MagicIndicatorHelper.bind keeps the indicator following swipes.
 */
package com.minevo.doudou.recommend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minevo.doudou.fragment.FragmentTabAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.decoration.view.widget.TabNavigatorAdapter;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.home.bean.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendActivity extends BaseActivity implements TabNavigatorAdapter.OnTabClickListener {

    @BindView(R.id.view_indicator)
    MagicIndicator viewIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Order must match createFragments: title i labels the fragment built with type i + 1.
     */
    private String[] tabTitles = {"未使用", "使用中", "已使用", "已过期"};
    private int tabIndex;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MyRecommendActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // Type 1 is the only type that gets the not-used adapter and clickable items in
        // RecommendListFragment.
        fragments.add(RecommendListFragment.newInstance(1));
        fragments.add(RecommendListFragment.newInstance(2));
        fragments.add(RecommendListFragment.newInstance(3));
        fragments.add(RecommendListFragment.newInstance(4));
        return fragments;
    }

    @Override
    public void onTabClick(int index) {
        viewpager.setCurrentItem(index);
    }

    @SuppressLint("CheckResult")
    public void init() {
        // Missing extra opens the first tab.
        tabIndex = getIntent().getIntExtra("index",0);
        // The initial capacity is only a hint; the list grows to one entry per title.
        List<TabInfo> tabInfoList = new ArrayList<>(2);

        for (int i = 0; i < tabTitles.length; ++i) {
            tabInfoList.add(new TabInfo(i, tabTitles[i]));
        }

        initTitleBar("我的推荐位");

        // Keeps two pages on each side of the current one alive, so with four pages at most one is
        // dropped at a time.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), createFragments(), tabTitles));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabNavigatorAdapter tabAdapter = new TabNavigatorAdapter(this, tabInfoList, 3);
        tabAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(tabAdapter);
        viewIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(viewIndicator, viewpager);
        // Set after the indicator is bound so the highlighted tab matches the opening page.
        viewpager.setCurrentItem(tabIndex);

        mTitleBar.addAction(new TitleBar.Action() {
            @Override
            public String getText() {
                // Null text with a drawable makes this an icon-only action.
                return null;
            }

            @Override
            public int getDrawable() {
                return R.drawable.ic_recommend_help;
            }

            @Override
            public void performAction(View view) {
                CommonWebViewActivity.start(MyRecommendActivity.this, UriProvider.getRecommendHelpUrl());
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 8888 and RESULT_OK switches the pager to index 1, the
        // second tab.
        if(requestCode == 8888 && resultCode == Activity.RESULT_OK){
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        // Binding must precede init, which dereferences viewpager and viewIndicator.
        ButterKnife.bind(this);
        init();
    }
}
