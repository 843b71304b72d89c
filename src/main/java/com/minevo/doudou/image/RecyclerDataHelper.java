/*
 * Drives a BaseQuickAdapter-backed list through refresh and load-more cycles. Builder collects the
 * adapter, layout manager, RecyclerView and the optional refresh layout, status view and empty
 * view, and building binds the adapter to the RecyclerView. A refresh result goes to replaceData
 * or replaceDataWithHeader, which reset the list and settle the spinner and status; a next page
 * goes to appendData, which decides from pageSize whether more can load; onLoadResult handles a
 * failed refresh or page. setDataOrAppend and setDataWithHeaderOption pick between the two paths
 * with a flag.
 */
package com.minevo.doudou.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.base.IDataStatus;
import com.minevo.doudou.fragment.EmptyViewFactory;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

/**
 * 统一封装RecyclerView的数据相关操作
 */
public class RecyclerDataHelper<T> {
    private BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    private RecyclerView recyclerView;
    private int pageSize;
    private SwipeRefreshLayout refreshLayout;
    private IDataStatus dataStatus;
    private View emptyView;

    /**
     * adapter and recyclerView are used without null checks, so both must be set; refreshLayout,
     * dataStatus and emptyView may be null and are checked before each use.
     */
    private RecyclerDataHelper(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter,
                               RecyclerView.LayoutManager layoutManager,
                               RecyclerView recyclerView,
                               SwipeRefreshLayout refreshLayout,
                               IDataStatus dataStatus,
                               View emptyView,
                               int pageSize) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.pageSize = pageSize;
        this.dataStatus = dataStatus;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;

        /**
         *  布局管理器LayoutManager设置
         */
        this.recyclerView.setLayoutManager(layoutManager);
        /**
         * 将适配器绑定到recyclerView
         */
        this.adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 追加数据，用于加载更多
     *
     * @param data
     */
    public void appendData(List<T> data) {
        // 判空
        if (data != null) {
            adapter.addData(data);
        }

        // A full page means more may follow: with pageSize 20, 20 items call loadMoreComplete
        // while 7 items or null call loadMoreEnd. With the default pageSize of Integer.MAX_VALUE,
        // practically every append ends loading more.
        if (data != null && data.size() >= pageSize) {
            adapter.loadMoreComplete(); // 加载完成，还可以加载更多
        } else {
            adapter.loadMoreEnd(); // 加载完成，数据全部加载完毕
        }
    }

    public BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * When appending, header is ignored.
     */
    public void setDataWithHeaderOption(List<T> data, View header, boolean replace) {
        if (replace) {
            replaceDataWithHeader(data, header);
        } else {
            appendData(data);
        }
    }

    public void setDataOrAppend(List<T> data, boolean replace) {
        if (replace) {
            replaceData(data); // 替换
        } else {
            appendData(data); // 追加
        }
    }

    /*
     * 设置添加数据
     */
    public void replaceData(List<T> data) {
        // Replaces the whole list, which serves both the first load and a pull-to-refresh.
        adapter.setNewData(data);

        // 根据列表是否接收到了数据，决定是否显示空标记
        if (emptyView != null && ListUtils.isEmpty(data)) {
            // The empty view is set only when data is null or empty; a non-empty result leaves
            // whatever empty view was set before.
            adapter.setEmptyView(emptyView);
        }

        adapter.disableLoadMoreIfNotFullPage(); // 判断是否加载更多
        // Stops the pull-to-refresh spinner once data has arrived, whether or not it was empty.
        if (refreshLayout != null) {
            // 停止刷新
            refreshLayout.setRefreshing(false);
        }
        if (dataStatus != null) {
            if (!ListUtils.isEmpty(data)) {
                // 隐藏异常和布局
                dataStatus.hideStatus();
            } else {
                // 显示空数据
                dataStatus.showNoData();
            }
        }
    }

    /**
     * Reports a failed load: isRefresh true means the whole-list refresh failed, false means a
     * load-more page failed.
     */
    public void onLoadResult(boolean isRefresh) {
        // 刷新失败
        if (isRefresh) {
            // 网络状况：isNetAvailable()
            // 根据网络状况，设置相应的空数据标记
            if (!NetworkUtils.isNetworkAvailable(recyclerView.getContext())) {
                // Offline, a simple empty view with the network error text replaces the empty view
                // even when no emptyView was configured; online, the configured one is used if
                // present.
                adapter.setEmptyView(EmptyViewFactory.createSimpleEmptyView(recyclerView.getContext(), "网络异常,请检查网络再试"));
            } else if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            // The status view mirrors the same choice: no data when the network is up, network
            // error when it is down.
            if (dataStatus != null) {
                /**
                 * 根据网络状况，重新设置空数据还是网络异常布局
                 */
                if (NetworkUtils.isNetworkAvailable(recyclerView.getContext())) {
                    dataStatus.showNoData();
                } else {
                    dataStatus.showNetworkErr();
                }
            }
        } else {
            // Only the load-more state changes here; the spinner and status view are left as they
            // are.
            adapter.loadMoreFail(); // 加载失败
        }
    }

    /*
     * 设置添加数据
     */
    public void replaceDataWithHeader(List<T> data, View headView) {
        adapter.setNewData(data);
        if (emptyView != null && ListUtils.isEmpty(data)) {
            adapter.setEmptyView(emptyView);
        }
        // Existing headers are removed first so repeated refreshes do not stack copies; a null
        // headView leaves the list without a header.
        adapter.removeAllHeaderView();
        if (headView != null) {
            adapter.addHeaderView(headView);
        }
        adapter.disableLoadMoreIfNotFullPage();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (dataStatus != null) {
            if (!ListUtils.isEmpty(data)) {
                dataStatus.hideStatus();
            } else {
                // 显示空数据
                dataStatus.showNoData();
            }
        }
    }

    /**
     * 设计模式：建造者模式
     */
    public static class Builder<T> {
        private BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView recyclerView;
        private SwipeRefreshLayout refreshLayout;
        private IDataStatus dataStatus;
        private View emptyView;

        /**
         * With this default no append counts as a full page unless setPageSize is called.
         */
        private int pageSize = Integer.MAX_VALUE;

        /**
         * Passes fields on as set, without checks; setAdapter and setRecyclerView must be called
         * before build, and the layout manager is applied as given.
         */
        public RecyclerDataHelper<T> build() {
            return new RecyclerDataHelper<>(adapter,
                    layoutManager,
                    recyclerView,
                    refreshLayout,
                    dataStatus,
                    emptyView,
                    pageSize);
        }

        public Builder<T> setAdapter(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T> setDataStatus(IDataStatus status) {
            this.dataStatus = status;
            return this;
        }

        public Builder<T> setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder<T> setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder<T> setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder<T> setRefreshLayout(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }
    }
}
