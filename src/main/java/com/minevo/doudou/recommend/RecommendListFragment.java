/*
 * One page of recommend cards for the status type passed in its arguments. Pages of 20 come from
 * RecommendModel and pass through a RecyclerDataHelper, which drives the adapter, the swipe
 * refresh and load-more. Type 1 uses RecommendNotUseAdapter and opens UseRecommendCardActivity on
 * item tap; other types use RecommendAdapter without click handling. The fragment listens to
 * ConnectiveChangedReceiver to switch the empty view between "no network" and "no data" text, and
 * every onResume reloads from page 1.
 */
package com.minevo.doudou.recommend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.doudou.image.RecyclerDataHelper;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.doudou.common.widget.StatusLayout;
import com.minevo.doudou.reciever.ConnectiveChangedReceiver;
import com.minevo.xchat_android_core.recommend.RecommendCard;
import com.minevo.xchat_android_core.recommend.RecommendModel;

import java.util.List;

public class RecommendListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.status_layout)
    StatusLayout statusLayout;

    private RecyclerDataHelper<RecommendCard> paginator;
    private BaseQuickAdapter<RecommendCard, ? extends BaseViewHolder> adapter;
    /**
     * Status type from newInstance, defaulting to 1 when the argument is absent.
     */
    int type;
    Unbinder unbinder;

    /**
     * Page number of the most recent request. Refresh resets it to 1, load-more increments it
     * before requesting, and a failed load-more rolls it back.
     */
    int page = 1;
    final int pageSize = 20;

    private void initAdapter() {
        adapter = type == 1 ? new RecommendNotUseAdapter() : new RecommendAdapter();
        paginator = new RecyclerDataHelper.Builder<RecommendCard>()
                .setRecyclerView(recyclerView)
                .setAdapter(adapter)
                .setRefreshLayout(swipeRefresh)
                .setPageSize(pageSize)
                .setLayoutManager(new LinearLayoutManager(mContext))
                .setDataStatus(this)
                .build();

        // Starts with the no-network text until a connectivity callback swaps it for the no-data
        // text.
        View emptyView = EmptyViewFactory.createSimpleEmptyView(getContext(), "没有网络");
        adapter.setEmptyView(emptyView);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        if(type == 1){
            // Only not-used cards react to taps.
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UseRecommendCardActivity.start(getActivity(),this.adapter.getItem(position));
    }

    public static RecommendListFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        RecommendListFragment recommendListFragment = new RecommendListFragment();
        recommendListFragment.setArguments(bundle);
        return recommendListFragment;
    }


    private void onDataLoaded(boolean refresh, List<RecommendCard> data) throws Throwable {
        // A refresh replaces the list; otherwise the page is appended.
        paginator.setDataOrAppend(data, refresh);
    }

    @SuppressLint("CheckResult")
    private void loadData(boolean refresh){
        // Errors are handled in doOnError before subscribe, which restores the page counter and
        // reports the result to the paginator.
        RecommendModel.get().backpackRecommend(type,page,pageSize)
                .doOnError(throwable -> onLoadError(refresh,throwable))
                .subscribe(recommendCards -> onDataLoaded(refresh,recommendCards));
    }

    private void onLoadError(boolean refresh, Throwable throwable) throws Throwable {
        // For example, if a load-more for page 3 fails, page returns to 2, so the next load-more
        // asks for page 3 again.
        if (!refresh) page--;
        paginator.onLoadResult(refresh);
    }

    @Override
    public void change2NoConnection(){
        super.change2NoConnection();
        if(adapter != null) {
            View emptyView = EmptyViewFactory.createSimpleEmptyView(getContext(), "没有网络");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void connectiveMobileData(){
        // Mobile data is handled exactly like wifi: both restore the no-data empty view.
        connectiveWifi();
    }

    @Override
    public void connectiveWifi(){
        // Callbacks can arrive before onCreateView has built the adapter, so it is null-checked.
        if(adapter != null) {
            View emptyView = EmptyViewFactory.createSimpleEmptyView(getContext(), "暂无数据");
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.type = getArguments().getInt("type",1);
        // Adding the first listener registers the shared receiver, so
        // ConnectiveChangedReceiver.init must already have run.
        ConnectiveChangedReceiver.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_list,container,false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        return view;
    }

    @Override
    public int getRootLayoutId() {
        // The layout is inflated directly in onCreateView, so no root layout id is supplied.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the last listener unregisters the shared receiver.
        ConnectiveChangedReceiver.getInstance().removeListener(this);
        unbinder.unbind();
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onReloadData() {
        page = 1;
        loadData(true);
        // Unlike onRefresh, this also shows the loading state.
        showLoading();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so loadData asks for the next page.
        page ++;
        loadData(false);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Each return to the fragment reloads from page 1, discarding pages loaded by load-more.
        onRefresh();
    }
}
