/*
 * Shows gift-income bills for the selected date, 50 rows per page, with the gold balance and a
 * recharge action. The title is set in init after super.init has run initViews, initData and
 * bindListeners. reloadData resets page to 1, shows loading, refreshes the balance and loads; both
 * initData and onReloadDate call it. Responses go through onIncomeResult to showDataError or
 * onIncomeListLoaded, which flattens day-keyed groups into rows carrying their day key for the
 * base sticky headers.
 */
package com.minevo.doudou.bills.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.databinding.ActivityBillsGiftBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.bills.adapter.GiftIncomeAdapter;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.minevo.xchat_android_core.bills.BillModel;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.IncomeInfo;
import com.minevo.xchat_android_core.bills.bean.IncomeListInfo;
import com.minevo.xchat_android_core.bills.result.IncomedResult;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 查看礼物流水收入Activity
 */
@TypeId(R.layout.activity_bills_gift)
public class BillGiftInComeActivity extends BillBaseActivity<ActivityBillsGiftBinding> {
    /**
     * Gold balance label, found in initViews and filled by updateGoldNum on each reload.
     */
    private TextView goldNumView;


    @Override
    public void initTitleBar(String title) {
        // Kept in a local variable, not in a field; the back arrow finishes this screen and the
        // text action opens ChargeActivity.
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        titleBar.addAction(new TitleBar.TextAction("充值") {
            @Override
            public void performAction(View view) {
                ChargeActivity.start(context);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        goldNumView = findViewById(R.id.tv_gold_num);
    }

    @Override
    protected void init() {
        // super.init runs the whole base setup, including the first load, so the title is applied
        // after the list request has started.
        super.init();
        initTitleBar(getString(R.string.bill_gift_income));
    }

    @Override
    public void onReloadDate() {
        super.onReloadDate();
        reloadData();
    }

    private void reloadData() {
        // Page reset first so the result replaces the list; unlike the base resets this one also
        // refreshes the balance.
        page = 1;
        showLoading();
        updateGoldNum();
        loadData();
    }

    @Override
    protected void initData() {
        // super.initData runs first so the picker and header decoration exist before the adapter
        // is attached.
        super.initData();
        adapter = new GiftIncomeAdapter( billItems);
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

        reloadData();
    }

    private void updateGoldNum() {
        // Uses the wallet PayModel already holds; with no wallet the gold text stays as it was.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            goldNumView.setText(getString(R.string.bill_gift_gold_num, walletInfo.getGoldNum()));
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // bindToLifecycle ties the request to this activity's lifecycle; the callback receives
        // either the result or the error.
        BillModel.get().getGiftIncomeBills(page, 50,selectedTime)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> onIncomeResult(result, throwable));
    }

    private void onIncomeResult(IncomedResult incomedResult, Throwable throwable) {
        // Errors and unsuccessful results go to showDataError; a null result without an error
        // changes nothing.
        if (throwable != null) {
            showDataError(throwable.getMessage());
        } else if (incomedResult != null && incomedResult.isSuccess()) {
            onIncomeListLoaded(incomedResult.getData());
        } else if (incomedResult != null) {
            showDataError(incomedResult.getError());
        }
    }

    public void onIncomeListLoaded(IncomeListInfo incomeListInfo) {
        // Null data only stops the spinner. Page 1 clears billItems and resets the adapter; later
        // pages end the load-more indicator before appending.
        swipeRefreshLayout.setRefreshing(false);
        if (incomeListInfo != null) {
            if (page == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            // Each map groups income entries under a day key.
            List<Map<String, List<IncomeInfo>>> result = incomeListInfo.getBillList();

            if (!result.isEmpty()) {
                // The date label is hidden once the response has any groups.
                timeText.setVisibility(View.GONE);
                int lastPosition = billItems.size();
                List<BillItemEntity> items = new ArrayList<>();

                for (int index = 0; index < result.size(); index++) {
                    Map<String, List<IncomeInfo>> map = result.get(index);
                    Set<String> keySet = map.keySet();
                    for (String key : keySet) {
                        List<IncomeInfo> earnings = map.get(key);
                        // Null or empty groups add no rows.
                        if (ListUtils.isEmpty(earnings) ) {
                            continue;
                        }
                        for (IncomeInfo earning : earnings) {
                            // Each entry becomes one row carrying its day key, read by the base
                            // headers as the group name.
                            BillItemEntity item = new BillItemEntity(2);
                            item.mGiftInComeInfo = earning;
                            item.time=key;
                            items.add(item);
                        }
                    }
                }
                // Counts rows: a first page of 12 rows is below 50, so load-more is turned off; 50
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
