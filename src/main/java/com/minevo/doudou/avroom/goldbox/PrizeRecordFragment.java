/*
 * Shows prize records in two pages, one by time and one by prize value, with a segmented tab bar
 * kept in step with a ViewPager. newInstance stores the record type in the arguments, and initiate
 * reads it back and passes it to both list fragments.
 */
package com.minevo.doudou.avroom.goldbox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.minevo.doudou.fragment.FragmentTabAdapter;
import com.minevo.doudou.databinding.FragmentBoxPrizeRecordBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.xchat_android_library.annotation.TypeId;

import java.util.ArrayList;
import java.util.List;

@TypeId(R.layout.fragment_box_prize_record)
public class PrizeRecordFragment extends BaseBindingFragment<FragmentBoxPrizeRecordBinding> {

    public static PrizeRecordFragment newInstance() {
        // The record type defaults to 1.
        return newInstance(1);
    }

    public static PrizeRecordFragment newInstance(int recordType) {
        Bundle bundle = new Bundle();
        PrizeRecordFragment fragment = new PrizeRecordFragment();
        bundle.putInt("recordType", recordType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        // Arguments are present only when the fragment was built through newInstance.
        int recordType = getArguments().getInt("recordType");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PrizeRecordListFragment.newInstance("time", recordType));
        fragments.add(PrizeRecordListFragment.newInstance("worth", recordType));

        // Titles must stay in the same order as fragments, because tabs and pages are matched by
        // position.
        String[] titles = {"时间", "奖品价值"};
        mBinding.segTab.setTabData(titles);
        mBinding.viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, titles));
        mBinding.segTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int i) {
                // Each listener updates the other widget, so tapping a tab and swiping a page both
                // keep the two in sync.
                mBinding.viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                mBinding.segTab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
    }
}
