/*
 * Shows gift-spending bills for the selected date, 50 rows per page, with the user's gold balance
 * above the list and a recharge action in the title bar. initData runs inside the base init: it
 * sets the title, builds GiftExpendAdapter over the shared billItems, then shows loading, fills
 * the balance and requests page 1. Each response goes through onExpendResult, which sends errors
 * to showDataError and data to onExpendListLoaded. There the day-keyed groups are flattened into
 * rows that keep their day key, which the base sticky headers read.
 */
package com.minevo.doudou.bills.activities;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.databinding.ActivityBillsGiftBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.bills.adapter.GiftExpendAdapter;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import com.minevo.xchat_android_core.bills.BillModel;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.ExpendInfo;
import com.minevo.xchat_android_core.bills.bean.ExpendListInfo;
import com.minevo.xchat_android_core.bills.result.ExpendResult;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@TypeId(R.layout.activity_bills_gift)
public class BillGiftExpendActivity extends BillBaseActivity<ActivityBillsGiftBinding> {
    private TextView goldNumView;

    @Override
    protected void initViews() {
        super.initViews();
        goldNumView = findViewById(R.id.tv_gold_num);
    }

    @Override
    protected void initData() {
        super.initData();
        initTitleBar(getString(R.string.bill_gift_expend));
        adapter = new GiftExpendAdapter( billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments page before loading; if the request fails, showDataError steps it
                // back so the retry asks for the same page.
                page++;
                loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        updateGoldNum();
        loadData();
    }

    private void updateGoldNum() {
        // Reads the wallet PayModel already holds; with no wallet the gold text is left unchanged.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            goldNumView.setText(getString(R.string.bill_gift_gold_num, walletInfo.getGoldNum()));
        }
    }

    @Override
    public void initTitleBar(String title) {
        // Stores the bar in the base field mTitleBar; the back arrow finishes this screen and the
        // text action opens ChargeActivity.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        mTitleBar.addAction(new TitleBar.TextAction("充值") {
            @Override
            public void performAction(View view) {
                ChargeActivity.start(context);
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // bindToLifecycle ties the request to this activity's lifecycle; the two-argument callback
        // receives either the result or the error.
        BillModel.get().getGiftExpendBills(page, 50,selectedTime)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> onExpendResult(result, throwable));
    }

    private void onExpendResult(ExpendResult expendResult, Throwable throwable) {
        // A thrown error and an unsuccessful result both go to showDataError; a null result
        // without an error changes nothing.
        if (throwable != null) {
            showDataError(throwable.getMessage());
        } else if (expendResult != null && expendResult.isSuccess()) {
            onExpendListLoaded(expendResult.getData());
        } else if (expendResult != null) {
            showDataError(expendResult.getError());
        }
    }

    public void onExpendListLoaded(ExpendListInfo data) {
        // With null data only the spinner stops. Page 1 clears billItems and resets the adapter;
        // later pages end the load-more indicator before rows are appended.
        swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            if (page == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            // Each map groups spending entries under a day key.
            List<Map<String, List<ExpendInfo>>> result = data.getBillList();

            if (!result.isEmpty()) {
                // The date label is hidden once the response has any groups.
                timeText.setVisibility(View.GONE);
                List<BillItemEntity> items = new ArrayList<>();
                int lastPosition = billItems.size();

                for (int index = 0; index < result.size(); index++) {
                    Map<String, List<ExpendInfo>> map = result.get(index);
                    // Rows of one key are added together, in the map's own key order.
                    Set<String> keySet = map.keySet();
                    for (String key : keySet) {
                        List<ExpendInfo> earnings = map.get(key);
                        // Null or empty groups add no rows.
                        if (ListUtils.isEmpty(earnings) ) {
                            continue;
                        }
                        for (ExpendInfo expendInfo : earnings) {
                            // Each entry becomes one row carrying its day key, which the base
                            // headers read as the group name.
                            BillItemEntity item = new BillItemEntity(2);
                            item.time = key;
                            item.mGiftExpendInfo = expendInfo;
                            items.add(item);
                        }
                    }
                }
                // Counts rows, not groups: a first page of 30 rows is below 50, so load-more is
                // turned off; a full 50 leaves it on.
                if (items.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                // Groups that all had empty lists end load-more instead of adding rows.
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
