/*
 * Shows the current user's prize record as a paged list with pull-to-refresh and load-more, backed
 * by a PrizeRecordViewModel built from a string type and an integer recordType passed through
 * newInstance. Swipe refresh, a RefreshEvent posted on RxBus, and onReloadData all reload the
 * first page. The adapter's load-more callback requests the next page. Every load is bound to the
 * fragment lifecycle and ends by choosing between an empty-state view and hiding the status view.
 */
package com.minevo.doudou.avroom.goldbox;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.bindadapter.BaseAdapter;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.databinding.RecyclerRefreshBinding;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.eventbus.RxBus;

@TypeId(R.layout.fragment_recycler_view_bind_no_bg)
public class PrizeRecordListFragment extends BaseBindingFragment<RecyclerRefreshBinding>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private BaseAdapter<PrizeInfo> adapter;
    private PrizeRecordViewModel viewModel;

    public static PrizeRecordListFragment newInstance(String type, int recordType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("recordType", recordType);
        PrizeRecordListFragment fragment = new PrizeRecordListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadRecords(boolean isLoadMore) {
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
        // Missing arguments fall back to "time" and 1; a recordType of 1 selects the box record
        // source in PrizeRecordViewModel.
        String type = getArguments().getString("type", "time");
        int recordType = getArguments().getInt("recordType", 1);
        viewModel = new PrizeRecordViewModel(mBinding, type, recordType);
        adapter = new BaseAdapter<>(R.layout.list_item_price_record, 12);
        mBinding.setViewModel(viewModel);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        loadRecords(false);
        // Scrolling to the end of the list calls onLoadMoreRequested, which loads the next page.
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);

        // The subscription ends with the fragment lifecycle, so events posted after that trigger
        // no load.
        RxBus.getInstance()
                .toObservable(RefreshEvent.class)
                .compose(bindToLifecycle())
                .subscribe(this::onRefreshEvent);
    }

    private void onRefreshEvent(RefreshEvent event) throws Throwable{
        loadRecords(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadRecords(true);
    }

    @Override
    public void onRefresh() {
        loadRecords(false);
    }

    /**
     * After the reload, hideStatus runs only if the list is non-empty.
     */
    @Override
    public void onReloadData() {
        loadRecords(false);
        showLoading();
    }
}
