/*
 * Shows the red packet bill list for the selected time, fetched 50 records a page from BillModel
 * and appended through RedBagBillsAdapter. initData builds the adapter and wires load-more, so
 * reaching the list end advances page and reloads. onRedBagResult sends each result to an error
 * state or to displayRedBagList. displayRedBagList clears the list on page 1 and turns each record
 * of each time-keyed group into its own row.
 */
package com.minevo.doudou.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.databinding.BillsBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.bills.adapter.RedBagBillsAdapter;
import com.minevo.doudou.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.minevo.xchat_android_core.bills.BillModel;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.RedBagInfo;
import com.minevo.xchat_android_core.bills.bean.RedBagListInfo;
import com.minevo.xchat_android_core.bills.result.RedBagResult;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TypeId(R.layout.activity_bills)
public class RedBagBillsActivity extends BillBaseActivity<BillsBinding> {

    @Override
    protected void initData() {
        super.initData();

        // The adapter is built over the inherited billItems list, which displayRedBagList clears
        // and sets again on each page-1 load.
        adapter = new RedBagBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter moves forward before loadData runs, so the request asks for the
                // next 50 records.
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
        // The page size of 50 here matches the threshold in displayRedBagList that disables
        // load-more. The request is bound to the activity lifecycle.
        BillModel.get().getRedBagBills(page, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((incomedResult, throwable) -> onRedBagResult(incomedResult, throwable));
    }

    private void onRedBagResult(RedBagResult result, Throwable throwable) throws Throwable {
        // A transport error is shown first, and a failed result shows its error text. When both
        // arguments are null the screen is left unchanged.
        if (throwable != null) {
            showDataError(throwable.getMessage());
        } else if (result != null && result.isSuccess()) {
            displayRedBagList(result.getData());
        } else if (result != null) {
            showDataError(result.getError());
        }
    }

    public void displayRedBagList(RedBagListInfo data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            // On page 1 the overlay is hidden and old rows dropped before adding; later pages just
            // stop the load-more spinner.
            if (page == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<RedBagInfo>>> billList = data.getBillList();
            if (!billList.isEmpty()) {
                timeText.setVisibility(View.GONE);

                billItems.size();
                List<BillItemEntity> items = new ArrayList<>();

                // Every record under a time key becomes one row carrying that key, so 4 records
                // under one key make 4 rows. Null or empty groups are skipped.
                for (int i = 0; i < billList.size(); i++) {
                    Map<String, List<RedBagInfo>> map = billList.get(i);
                    for (String item : map.keySet()) {
                        List<RedBagInfo> giftList = map.get(item);

                        if (ListUtils.isEmpty(giftList)) {
                            continue;
                        }

                        for (RedBagInfo info : giftList) {
                            BillItemEntity entity = new BillItemEntity(2);
                            entity.mRedBagInfo = info;
                            entity.time = item;
                            items.add(entity);
                        }
                    }
                }

                // A first page shorter than 50 rows, for example 20, disables load-more because no
                // further page can follow.
                if (items.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }

                // Unlike the empty-response branch below, a non-empty response whose groups were
                // all empty still reaches this line and adds zero rows.
                adapter.addData(items);
            } else {
                // With no groups at all, page 1 shows the no-data text and later pages end
                // load-more.
                if (page == 1) {
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.bill_red));
    }
}
