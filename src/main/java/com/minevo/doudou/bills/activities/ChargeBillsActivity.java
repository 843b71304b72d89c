/*
 * Shows recharge bills for the selected date, 50 rows per page, with a recharge action in the
 * title bar. The title is set after super.onCreate returns. initData builds ChargeBillsAdapter
 * over the shared billItems, shows loading and requests page 1. Responses go through
 * onChargeResult to showDataError or onChargeListLoaded, which flattens day-keyed groups into rows
 * carrying their day key for the base sticky headers.
 */
package com.minevo.doudou.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.databinding.BillsBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.bills.adapter.ChargeBillsAdapter;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.minevo.xchat_android_core.bills.BillModel;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.ExpendInfo;
import com.minevo.xchat_android_core.bills.bean.ExpendListInfo;
import com.minevo.xchat_android_core.bills.result.ChargeResult;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@TypeId(R.layout.activity_bills)
public class ChargeBillsActivity extends BillBaseActivity<BillsBinding> {
    private TitleBar titleBar;

    @Override
    public void initTitleBar(String title) {
        // Kept in a field; every setter, including the recharge action, sits inside the null
        // check.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            // The back arrow goes through onBackClicked, which finishes this screen.
            titleBar.setLeftClickListener(v -> onBackClicked(v));
            titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
            titleBar.addAction(new TitleBar.TextAction("充值") {
                @Override
                public void performAction(View view) {
                    ChargeActivity.start(context);
                }
            });
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar("充值账单");
    }

    @Override
    protected void initData() {
        // super.initData runs first so the picker and header decoration exist before the adapter
        // is attached.
        super.initData();
        adapter = new ChargeBillsAdapter( billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments page before loading; on failure showDataError steps it back so the
                // retry asks for the same page.
                page++;
                loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        loadData();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // bindToLifecycle ties the request to this activity's lifecycle; the callback receives
        // either the result or the error.
        BillModel.get().getChargeBills(page, 50,selectedTime)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> onChargeResult(result, throwable));
    }

    private void onChargeResult(ChargeResult chargeResult, Throwable throwable) {
        // Errors and unsuccessful results go to showDataError; a null result without an error
        // changes nothing.
        if (throwable != null) {
            showDataError(throwable.getMessage());
        } else if (chargeResult != null && chargeResult.isSuccess()) {
            onChargeListLoaded(chargeResult.getData());
        } else if (chargeResult != null) {
            showDataError(chargeResult.getError());
        }
    }

    public void onChargeListLoaded(ExpendListInfo data) {
        // Null data only stops the spinner. Page 1 clears billItems and resets the adapter; later
        // pages end the load-more indicator before appending.
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            if (page == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            // Each map groups recharge entries under a day key, using the same ExpendInfo type as
            // the spending list.
            List<Map<String, List<ExpendInfo>>> result = data.getBillList();

            if (!result.isEmpty()) {
                // The date label is hidden once the response has any groups.
                timeText.setVisibility(View.GONE);
                int lastPosition = billItems.size();
                List<BillItemEntity> items = new ArrayList<>();

                for (int index = 0; index < result.size(); index++) {
                    Map<String, List<ExpendInfo>> map = result.get(index);
                    Set<String> keySet = map.keySet();
                    for (String key : keySet) {
                        List<ExpendInfo> earnings = map.get(key);
                        // Null or empty groups add no rows.
                        if (ListUtils.isEmpty(earnings) ) {
                            continue;
                        }
                        for (ExpendInfo expendInfo : earnings) {
                            // Each entry becomes one row carrying its day key, read by the base
                            // headers as the group name.
                            BillItemEntity item = new BillItemEntity(2);
                            item.mChargeExpendInfo = expendInfo;
                            item.time=key;
                            items.add(item);
                        }

                    }
                }
                // Counts rows: a first page of 20 rows is below 50, so load-more is turned off; 50
                // rows leave it on.
                if (items.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                // Groups that held no entries end load-more.
                if (items.size() == 0) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.addData(items);
                }
            } else if (page == 1) {
                // No groups on page 1 shows the empty state; none on a later page ends load-more.
                showNoData(getResources().getString(R.string.bill_no_data_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }



}
