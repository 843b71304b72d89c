/*
 * Shows one category of purchasable room backgrounds as a three-column paged grid inside
 * DecorationStoreActivity, whose methods it calls to preview or select an item.
 * BackgroundPageHelper, bound as the layout's view model, fetches the pages, and both the
 * adapter's load-more and the layout's swipe-refresh go through loadData. After each page arrives,
 * the visibility hint is replayed so the activity can be told the tab and the current selection.
 * onAttach must run before any click, because both click handlers use the stored activity without
 * a null check.
 */
package com.minevo.doudou.decoration.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.minevo.doudou.databinding.RecyclerViewFragmentBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.decoration.BackgroundPageHelper;
import com.minevo.doudou.decoration.adapter.BgAdapter;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

@TypeId(R.layout.fragment_rexylerview_bind)
public class BackgroundListFragment extends BaseBindingFragment<RecyclerViewFragmentBinding> {

    /**
     * Packs the pager position and the uid into the arguments; initiate later passes uid to the
     * helper as the category id and compares position with 2.
     */
    public static BackgroundListFragment newInstance(int position, String uid) {
        BackgroundListFragment fragment = new BackgroundListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private BgAdapter adapter;
    private DecorationStoreActivity activity;
    private BackgroundPageHelper pageHelper;

    private void onRefresh() {
        loadData(false, false);
    }

    private void onLoadMore() {
        loadData(true, false);
    }

    /**
     * Replays the hint with fromTab. Only the first load of a fragment created at position 2
     * passes true, so refreshes and extra pages never push the tab or the selection.
     */
    private void onBackgroundsLoaded(boolean fromTab, List list) throws Throwable {
        setUserVisibleHint(fromTab);
    }

    /**
     * doAfterSuccess runs only when a page arrives, so a failed request leaves the activity
     * untouched; bindToLifecycle ties the request to the fragment's lifecycle.
     */
    private void loadData(boolean isLoadMore, boolean fromTab) {
        pageHelper.loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doAfterSuccess(list -> onBackgroundsLoaded(fromTab, list))
                .subscribe();
    }

    private void onChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        activity.showBackground(adapter.getItem(position));
    }

    /**
     * Records the tapped cell, redraws every cell so the highlight moves, and hands that
     * background to the activity as the chosen one.
     */
    private void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        activity.setBackground(adapter.getData().get(position));
    }

    @Override
    public void initiate() {
        pageHelper = new BackgroundPageHelper(mBinding);
        pageHelper.setCategoryId(getArguments().getString("uid"));
        mBinding.setViewModel(pageHelper);
        adapter = new BgAdapter(R.layout.item_bg, 1);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onItemClick(clickedAdapter, view, position));
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onChildClick(clickedAdapter, view, position));
        adapter.setOnLoadMoreListener(() -> onLoadMore());
        mBinding.refreshLayout.setOnRefreshListener(() -> onRefresh());
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        int dp2px = DisplayUtils.dp2px(mContext, 10.0F);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(dp2px, dp2px, true));
        loadData(false, getArguments().getInt("position") == 2);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity =(DecorationStoreActivity)activity;
    }

    @Override
    public void setUserVisibleHint(boolean b) {
        super.setUserVisibleHint(b);
        if (b && activity != null) {
            activity.setSelectedTab(3);
            // The size check skips a selection left past the end, for example selected position 5
            // after a refresh returned 4 items.
            if (!ListUtils.isEmpty(adapter.getData()) && adapter.getData().size() > adapter.getSelectedPosition()) {
                activity.setBackground(adapter.getData().get(adapter.getSelectedPosition()));
            }
        }

    }
}
