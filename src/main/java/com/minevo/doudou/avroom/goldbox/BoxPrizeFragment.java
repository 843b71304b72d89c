/*
 * Shows a swipe-refreshable list of prize entries from a PrizeViewModel whose data source depends
 * on two integer arguments. newInstance stores those arguments in the fragment's Bundle, and
 * initiate reads them back, wires the adapter and refresh listener, and starts the first load.
 * Every load ends by showing an empty-state view or hiding the status view.
 */
package com.minevo.doudou.avroom.goldbox;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.databinding.FragmentBoxPrizeBinding;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;
import com.minevo.xchat_android_library.annotation.TypeId;

@TypeId(R.layout.fragment_box_prize)
public class BoxPrizeFragment extends BaseBindingFragment<FragmentBoxPrizeBinding>
        implements SwipeRefreshLayout.OnRefreshListener {

    private PrizeViewModel viewModel;
    private BaseAdapter<PrizeInfo> adapter;

    public static BoxPrizeFragment newInstance(int prizeType, int seniorType) {
        Bundle bundle = new Bundle();
        bundle.putInt("prizeType", prizeType);
        bundle.putInt("seniorType", seniorType);
        BoxPrizeFragment fragment = new BoxPrizeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Defaults prizeType to 1, which PrizeViewModel treats like any value other than 2 or 3.
     */
    public static BoxPrizeFragment newInstance( int seniorType) {
        return newInstance(1, seniorType);
    }

    /**
     * The subscription is dropped when the lifecycle ends; doAfterTerminate fires on success and
     * on error, so the empty state is checked after every request.
     */
    private void loadPrizes(boolean isLoadMore) {
        viewModel.loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doAfterTerminate(() -> updateEmptyView())
                .subscribe();
    }

    private void updateEmptyView() throws Throwable {
        if (adapter.getItemCount() == 0) {
                adapter.setEmptyView(EmptyViewFactory.createEmptyView(getContext(), "暂无数据"));
        } else {
            hideStatus();
        }
    }

    @Override
    public void initiate() {
        // Both keys fall back to 1 when the fragment was created without these arguments.
        int prizeType = getArguments().getInt("prizeType", 1);
        int seniorType = getArguments().getInt("seniorType", 1);
        viewModel = new PrizeViewModel(mBinding, prizeType, seniorType);
        mBinding.setViewModel(viewModel);
        adapter = new BaseAdapter<>(R.layout.list_item_price, 12);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.swipeRefresh.setOnRefreshListener(this);

        loadPrizes(false);
    }

    @Override
    public void onRefresh() {
        loadPrizes(false);
    }
}
