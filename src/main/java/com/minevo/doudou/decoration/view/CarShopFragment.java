/*
 * Lists the cars of one store as a two-column paged grid inside DecorationStoreActivity. A
 * CarPageHelper bound as view model fetches the pages, swipe-refresh and load-more go through
 * loadData, and each finished request replays the visibility hint so the activity learns the tab
 * and the selected car. Item taps select a car and child-view taps open its preview, and both
 * check first that the activity is attached. reload lets the host refetch the first page and push
 * the selection again.
 */
package com.minevo.doudou.decoration.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.databinding.RecyclerViewFragmentBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.decoration.CarPageHelper;
import com.minevo.doudou.decoration.adapter.CarShopAdapter;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

@TypeId(R.layout.fragment_rexylerview_bind)
public class CarShopFragment extends BaseBindingFragment<RecyclerViewFragmentBinding> {

    private CarShopAdapter adapter;
    private DecorationStoreActivity activity;
    private CarPageHelper pageHelper;

    private void onRefresh() {
        loadData(false, false);
    }

    private void onLoadMore() {
        loadData(true, false);
    }
    /**
     * Called after success and after error alike, since doAfterTerminate fires on both; a false
     * flag only forwards the hint to the base fragment.
     */
    private void onDataLoaded(boolean setTab) throws Throwable {
        setUserVisibleHint(setTab);
    }

    private void loadData(boolean isLoadMore, boolean userTab) {
        pageHelper
                .loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doAfterTerminate(() -> onDataLoaded(userTab))
                .subscribe();
    }

    /**
     * Passes true so that, once the first page is back, tab 2 and the selected car are pushed to
     * the activity even if this fragment was not created at position 0.
     */
    public void reload() {
        loadData(false, true);
    }


    private void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        if (activity != null) {
            activity.setCar((CarInfo)clickedAdapter.getData().get(position));
        }
    }

    private void onChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        if (activity != null) {
            activity.showCar((CarInfo)clickedAdapter.getData().get(position));
        }
    }

    public static CarShopFragment newInstance(int position, String uid) {
        CarShopFragment fragment = new CarShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        pageHelper = new CarPageHelper(mBinding);
        if (getArguments() != null) {
            pageHelper.setStoreId(getArguments().getString("uid"));
        }
        mBinding.setViewModel(pageHelper);
        adapter = new CarShopAdapter(R.layout.item_car_shop, 2);
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onChildClick(clickedAdapter, view, position));
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onItemClick(clickedAdapter, view, position));
        adapter.setOnLoadMoreListener(() -> onLoadMore());
        mBinding.refreshLayout.setOnRefreshListener(() -> onRefresh());
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int padding = DisplayUtils.dp2px(mContext, 7.0F);
        // Padding of 7dp on the left, top and right takes the place of an item decoration here;
        // the bottom stays 0.
        mBinding.recyclerView.setPadding(padding, padding, padding, 0);
        mBinding.recyclerView.setAdapter(adapter);
        loadData(false, getArguments().getInt("position") == 0);
    }

    public CarShopAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (DecorationStoreActivity)activity;
    }

    @Override
    public void setUserVisibleHint(boolean b) {
        super.setUserVisibleHint(b);
        if (b && activity != null) {
            activity.setSelectedTab(2);
            // A selected index at or beyond the list size is ignored rather than read, for example
            // index 3 when only 2 cars loaded.
            if (!ListUtils.isEmpty(adapter.getData()) && adapter.getData().size() > adapter.getSelectedPosition()) {
                activity.setCar(adapter.getData().get(adapter.getSelectedPosition()));
            }
        }


    }
}
