package com.minevo.doudou.bindadapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Binding adapter that shows a BaseListViewModel's pages in a BaseQuickAdapter list.
 */
public class RvAdapter {

    /**
     * @param data      every item loaded so far
     * @param loadData  the page loaded last
     * @param isLode    whether the last load was a next page rather than the first one
     * @param throwable the error of the last load, or null
     * @param pageSize  items a full page holds; a shorter page means there is no more
     */
    @SuppressWarnings("unchecked")
    public static void bindRvData(RecyclerView recyclerView, List data, List loadData, boolean isLode,
                                  Throwable throwable, int pageSize) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        if (throwable != null) {
            if (isLode) {
                adapter.loadMoreFail();
            }
            return;
        }
        if (data == null || loadData == null) {
            return;
        }
        if (isLode) {
            adapter.addData(loadData);
        } else {
            adapter.setNewData(new java.util.ArrayList<>(data));
        }
        if (loadData.size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
