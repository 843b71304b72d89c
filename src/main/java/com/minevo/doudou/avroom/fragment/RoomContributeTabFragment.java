/*
 * Hosts two RoomContributeFragment pages in a ViewPager under a two-tab layout, the contribution
 * list first and the charm list second. It keeps the selected tab and the current page in step in
 * both directions.
 */
package com.minevo.doudou.avroom.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.minevo.doudou.fragment.FragmentTabAdapter;
import com.minevo.doudou.databinding.RoomContributeTabBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.xchat_android_library.annotation.TypeId;

import java.util.ArrayList;
import java.util.List;

@TypeId(R.layout.fragment_room_contribute_tab)
public class RoomContributeTabFragment extends BaseBindingFragment<RoomContributeTabBinding> {

    @Override
    public void initiate() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RoomContributeFragment.newInstance(false));
        fragments.add(RoomContributeFragment.newInstance(true));
        // Title order must match the fragment list: index 0 is the contribution page built with
        // false, and index 1 is the charm page built with true.
        String[] titles = new String[]{"贡献榜", "魅力榜"};
        mBinding.tabLayout.setTabData(titles);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        mBinding.viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, titles));

        // Tapping a tab moves the pager, and swiping the pager moves the tab through the page
        // listener below; reselecting a tab does nothing.
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
