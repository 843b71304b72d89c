/*
 * Supplies the bills pager with exactly one page, built as a BillListFragment.
 */
package com.minevo.doudou.bills.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.minevo.doudou.withdrawbills.fragment.BillListFragment;
import com.minevo.doudou.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BillsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Created lazily in getItem; an entry stored at a position is returned instead of a new
     * fragment.
     */
    private List<BaseFragment> fragments;

    public BillsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        BaseFragment fragment = null;
        int size = fragments.size();
        if (size > 0 && size > position) {
            fragment = fragments.get(position);
        }

        // Position 0 falls back to a new BillListFragment when the list has nothing at that index.
        // Any other position without an entry yields null, but getCount only ever exposes position
        // 0.
        return position == 0 && fragment == null ? new BillListFragment() : fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
