/*
 * Shows one room ranking, contribution or charm depending on the `isCharm` argument, as a
 * three-page pager driven by a radio group. `newInstance` stores `isCharm` in the arguments,
 * `onCreate` reads it back, and `initiate` builds or reuses the three period pages that receive
 * it. The radio group and the pager keep each other in sync through `pageRadioIds`, which maps
 * page index to radio button id. Dismiss requests from the pages are forwarded to the listener
 * given at creation.
 */
package com.minevo.doudou.avroom.fragment;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.FragmentListPagerAdapter;
import com.minevo.doudou.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内排行
 */
public class RoomRankRoomInsideSubFragment extends BaseFragment implements OnDismissListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.rg_room_rank_inside_room_sub)
    RadioGroup mRadioGroup;

    @BindView(R.id.vp_room_rank)
    ViewPager mViewPager;

    /**
     * Defaults to false; it is only set from the arguments in `onCreate`, and
     * `createPeriodFragment` passes it to every page.
     */
    private boolean isCharm;

    // Tab-PageIndex
    private SparseIntArray pageRadioIds = new SparseIntArray();
    private Unbinder unbinder;
    private OnDismissListener dismissListener;

    /**
     * Page 0 pairs with the day radio, page 1 with month and page 2 with all; the pages built in
     * `initiate` use periods day, week and total in that order.
     */
    public RoomRankRoomInsideSubFragment() {
        pageRadioIds.put(0, R.id.rb_room_rank_day);
        pageRadioIds.put(1, R.id.rb_room_rank_month);
        pageRadioIds.put(2, R.id.rb_room_rank_all);
    }

    /**
     * The new page gets this fragment as its dismiss listener, so dismissals from a page arrive in
     * `onDismiss` below.
     */
    private RoomRankInsideDataFragment createPeriodFragment(String period) {
        return RoomRankInsideDataFragment.newInstance(isCharm, period, this);
    }

    /**
     * Looks up the checked id among the map's values and ignores `checkedId`. Keys were inserted
     * as 0, 1, 2, so the value index equals the page index: checking the month radio gives 1 and
     * moves to page 1 with animation. If no button is checked, `indexOfValue` returns -1.
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        mViewPager.setCurrentItem(pageRadioIds.indexOfValue(group.getCheckedRadioButtonId()), true);
    }

    /**
     * Only `isCharm` goes into the Bundle; the listener is held in a field, so an instance
     * recreated by the system from its arguments has no dismiss listener.
     */
    public static RoomRankRoomInsideSubFragment newInstance(boolean isCharm, OnDismissListener listener) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCharm", isCharm);
        RoomRankRoomInsideSubFragment fragment = new RoomRankRoomInsideSubFragment();
        fragment.setArguments(bundle);
        fragment.setDismissListener(listener);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_rank_inside_room_sub;
    }

    @Override
    public void onFindViews() {
        unbinder = ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {
        // The lambda forwards both arguments, but `onRadioChecked` reads the group's current
        // checked id instead of `checkedId`.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initiate() {
        List<Fragment> fragments = new ArrayList<>();
        // An empty child fragment manager means the pages must be created; otherwise the fragments
        // it already holds, for example after recreation, are handed to the adapter again instead
        // of adding duplicates.
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments().size() == 0) {
            fragments.add(createPeriodFragment("day"));
            fragments.add(createPeriodFragment("week"));
            fragments.add(createPeriodFragment("total"));
        } else {
            fragments = getChildFragmentManager().getFragments();
        }
        mViewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // A limit of 3 with three pages keeps every page alive when it is off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // `check` fires the group listener, which asks the pager for the page it is already on.
        // Positions outside 0 to 2 give `get` its default of 0.
        mRadioGroup.check(pageRadioIds.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, `isCharm` keeps false.
        if (getArguments() != null) {
            isCharm = getArguments().getBoolean("isCharm", false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the two bound views; calling it twice on the same `Unbinder` throws.
        unbinder.unbind();
    }

    @Override
    public void onDismiss() {
        // The listener is null for instances not built through `newInstance` or recreated by the
        // system.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
