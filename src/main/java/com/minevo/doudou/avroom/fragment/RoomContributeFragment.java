/*
 * Hosts a three-tab contribution ranking. Each page is a RoomContributeListFragment for the period
 * "day", "week" or "total", and all of them share the charm flag read in onInitArguments. initiate
 * builds the pager, binds the tabs to it, and then resizes the tab views by reaching the
 * TabLayout's internal strip through reflection.
 */
package com.minevo.doudou.avroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.minevo.doudou.fragment.FragmentTabAdapter;
import com.minevo.doudou.databinding.FragmentRoomContributeBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_library.annotation.TypeId;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@TypeId(R.layout.fragment_room_contribute)
public class RoomContributeFragment extends BaseBindingFragment<FragmentRoomContributeBinding>  {
    /**
     * Read in onInitArguments and passed to every page in initiate, so it has to be set before
     * initiate runs.
     */
    private boolean isCharm;
    public static RoomContributeFragment newInstance(boolean isCharm) {
        RoomContributeFragment fragment = new RoomContributeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCharm", isCharm);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * tab间的间距
     * @param left dp值
     * @param right dp值
     */
    public void setTabSpacing(Context context, TabLayout tabs, int left, int right) {
        //拿到tabLayout的根布局的Linearlayout
        Class<?> tabLayout = tabs.getClass();
        // Reads TabLayout's private "slidingTabIndicator" field by name. If the field is absent or
        // cannot be read, the method returns without changing anything.
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout linearLayout = null;
        try {
            linearLayout = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            return;
        }
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(context);
        float density = displayMetrics.density;
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = linearLayout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab the same width. The margins then add space on
            // each side, for example 15dp on each side at density 2 gives 30px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = DisplayUtils.dp2px(context, left);
            params.rightMargin = DisplayUtils.dp2px(context, right);
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void initiate() {
        List<Fragment> list = new ArrayList<>();
        list.add(RoomContributeListFragment.newInstance("day", isCharm));
        list.add(RoomContributeListFragment.newInstance("week", isCharm));
        list.add(RoomContributeListFragment.newInstance("total", isCharm));
        // The titles line up with the pages by index: day, week, total.
        String[] titles = new String[]{"日榜", "周榜", "总榜"};
        mBinding.viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), list, titles));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        // A limit of 3 is at least the page count, so all three list pages stay alive while the
        // user swipes.
        mBinding.viewPager.setOffscreenPageLimit(3);
        // This has to run after setupWithViewPager, because the tab views only exist once the tabs
        // have been built from the adapter.
        setTabSpacing(getActivity(), mBinding.tabLayout, 15, 15);
    }
    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            isCharm = bundle.getBoolean("isCharm");
        }
    }

}
