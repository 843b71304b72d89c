/*
 * Shows the chat income bill list for the selected time, fetched 50 records a page from BillModel
 * and appended through ChatBillsAdapter. initData builds the adapter and wires load-more, so each
 * scroll to the end advances page and calls loadData again. onIncomeResult sends each result
 * either to an error state or to displayIncomeList. displayIncomeList resets the list on page 1
 * and flattens the server's time-keyed groups into one row per record.
 */
package com.minevo.doudou.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.databinding.BillsBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.bills.adapter.ChatBillsAdapter;
import com.minevo.doudou.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.minevo.xchat_android_core.bills.BillModel;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.IncomeInfo;
import com.minevo.xchat_android_core.bills.bean.IncomeListInfo;
import com.minevo.xchat_android_core.bills.result.IncomedResult;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TypeId(R.layout.activity_bills)
public class ChatBillsActivity extends BillBaseActivity<BillsBinding> {

    @Override
    protected void initData() {
        super.initData();

        // The adapter is built over the inherited billItems list, which displayIncomeList clears
        // and sets again on every page-1 load.
        adapter = new ChatBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so loadData asks for the next block of
                // 50 records.
                page++;
                loadData();
            }
        }, recyclerView);

        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        showLoading();
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Requests 50 records per page; displayIncomeList uses the same 50 as its threshold for
        // turning load-more off. bindToLifecycle ties the request to this activity's lifecycle.
        BillModel.get().getChatBills(page, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((incomedResult, throwable) -> onIncomeResult(incomedResult, throwable));
    }

    private void onIncomeResult(IncomedResult result, Throwable throwable) throws Throwable {
        // A transport error takes priority, and a non-success result shows its server error text.
        // If both the result and the error are null, nothing on screen changes.
        if (throwable != null) {
            showDataError(throwable.getMessage());
        } else if (result != null && result.isSuccess()) {
            displayIncomeList(result.getData());
        } else if (result != null) {
            showDataError(result.getError());
        }
    }

    public void displayIncomeList(IncomeListInfo data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            // Page 1 is a fresh load or refresh, so the status overlay is hidden and the list
            // emptied before new rows arrive. Later pages only end the load-more spinner.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<IncomeInfo>>> billList = data.getBillList();
            if(!billList.isEmpty()){
                timeText.setVisibility(View.GONE);

                billItems.size();
                List<BillItemEntity> items = new ArrayList<>();

                // Each list element maps a time key to its records, and every record becomes its
                // own row tagged with that key. A group of 3 records under one key gives 3 rows
                // sharing that time, while a group with a null or empty list adds nothing.
                for (int i=0;i<billList.size();i++) {
                    Map<String,List<IncomeInfo>> map = billList.get(i);
                    for (String item : map.keySet()) {
                        List<IncomeInfo> giftList = map.get(item);

                        if (ListUtils.isEmpty(giftList)) {
                            continue;
                        }

                        for (IncomeInfo info : giftList) {
                            BillItemEntity entity = new BillItemEntity(2);
                            entity.mChatInComeInfo = info;
                            entity.time = item;
                            items.add(entity);
                        }
                    }
                }

                // A first page with fewer than 50 rows, say 12, cannot be followed by a second
                // page, so load-more is switched off.
                if(items.size() < 50 && page == 1){
                    adapter.setEnableLoadMore(false);
                }

                // If every group was empty, items stays at zero and this is treated as the end of
                // the data.
                if(items.size() == 0){
                    adapter.loadMoreEnd(true);
                }else{
                    adapter.addData(items);
                }

            }else{
                // An empty response on the first page shows the no-data state; on a later page it
                // only marks loading as finished.
                if(page == 1){
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                }else{
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.menu_my_auction));
    }
}
