/*
 * Shows withdrawal bills in a list that loads 50 records per request from startTime, with a sticky
 * date header over each group. Each load path sets pageNum, loadData fetches that page, and
 * onBillResult routes the outcome to showBills or showLoadError. Retry, pull-to-refresh and a type
 * 0 date event reset pageNum to 1, load-more raises it, and a failed later page lowers it. Date
 * events are received only between onStart and onStop.
 */
package com.minevo.doudou.withdrawbills.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.databinding.XRecyclerViewFragmentBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingFragment;
import com.minevo.doudou.bills.adapter.WithdrawBillsAdapter;
import com.minevo.doudou.withdrawbills.event.BillDateChangeEvent;
import com.minevo.doudou.ui.widget.RecyclerViewNoBugLinearLayoutManager;
import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.decoration.StickyDecoration;
import com.minevo.doudou.ui.widget.decoration.StickyHeaderListener;
import com.minevo.xchat_android_core.bills.BillModel;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_core.bills.bean.IncomeInfo;
import com.minevo.xchat_android_core.bills.bean.IncomeListInfo;
import com.minevo.xchat_android_core.bills.result.IncomedResult;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单信息的Fragment类
 */

@TypeId(R.layout.fragment_xrexylerview)
public class BillListFragment extends BaseBindingFragment<XRecyclerViewFragmentBinding> {

    private Context context;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * adapter
     */
    private WithdrawBillsAdapter adapter;

    /**
     * 账单项集合对象
     */
    private List<BillItemEntity> billItems = new ArrayList<>();

    /**
     * 当前页码
     */
    protected int pageNum = 1;

    /**
     * Start of the queried range in milliseconds; it defaults to the fragment's creation time and
     * is replaced by each type 0 date event.
     */
    protected long startTime = System.currentTimeMillis();

    /**
     * 提现账单的title
     */
    private TextView emptyText;

    /**
     * Requests page pageNum with a fixed size of 50 from startTime; bindToLifecycle ties the
     * request to the fragment lifecycle, and both the result and any error go to onBillResult.
     */
    @SuppressLint("CheckResult")
    private void loadData() {

        BillModel.get().getWithdrawBills(pageNum, 50, startTime)
                .compose(bindToLifecycle())
                .subscribe((r, throwable) -> {
                    onBillResult(r, throwable);
                });
    }

    /**
     * An error or an unsuccessful response both end in showLoadError; a null result without an
     * error changes nothing and leaves any refresh or loading state as it was.
     */
    private void onBillResult(IncomedResult r, Throwable throwable) throws Throwable {
        if (throwable != null){ //错误请求
            showLoadError();
        }else if (r != null && r.isSuccess()) { //正确
            showBills(r.getData());
        }else if(r != null){
            showLoadError();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                pageNum = 1;
                showLoading();
                loadData();
            }
        };
    }

    @Override
    public void onFindViews() {
        recyclerView = mBinding.recyclerView;
        swipeRefreshLayout = mBinding.swipeRefreshLayout;
        emptyText = mBinding.emptyText;
    }

    @Override
    public void onSetListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // Pull-to-refresh skips showLoading because the swipe indicator already shows
                // progress; showBills or showLoadError stops it.
                pageNum = 1;
                loadData();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateInfoEvent(BillDateChangeEvent event) {
        // Only type 0 events change the range; the new startTime applies to this and every later
        // request.
        if (event == null) return;
        if (event.type == 0) {
            startTime = event.time;
            pageNum = 1;
            showLoading();
            loadData();
        }
    }

    @Override
    public void initiate() {
        emptyText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(startTime)));
        // The adapter is given billItems itself, and the sticky header callbacks below index that
        // same list by adapter position, so it must stay the adapter's data.
        adapter = new WithdrawBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised before the request; showLoadError lowers it again if the page
                // fails, so the next attempt asks for the same page.
                pageNum++;
                loadData();
            }
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager noBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(context);
        recyclerView.setLayoutManager(noBugLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        //设置需要的stickyItemDecoration
        StickyDecoration decoration = StickyDecoration.Builder.create(new StickyHeaderListener() {
            @Override
            public String getGroupName(int pos) {
                // Positions outside billItems get no group. Neighbouring items share one header
                // while their time strings, the map keys from the response, are equal.
                if (billItems.size() > pos && pos >= 0) {
                    return billItems.get(pos).time;
                }
                return null;
            }

            @Override
            public View getGroupView(int pos) {
                if (billItems.size() > pos && pos >= 0) {
                    View view = getLayoutInflater().inflate(R.layout.item_group, null, false);
                    TextView tv = (TextView) view.findViewById(R.id.tv);
                    // The key is parsed with AccountConverter.parseTime and reformatted as
                    // yyyy-MM-dd for display.
                    tv.setText(TimeUtils.formatTime(AccountConverter.parseTime(billItems.get(pos).time), "yyyy-MM-dd"));

                    return view;
                }
                return null;
            }
        }).setGroupHeight(DisplayUtils.dp2px(getActivity(), 50.0))
                .setSticky(true)  //设置需要stickyHeaderView
                .setGroupBackground(getResources().getColor(R.color.white))  //更换颜色
                .build();
        recyclerView.addItemDecoration(decoration);

        showLoading();
        loadData();
    }

    public void showBills(IncomeListInfo incomeInfos) {
        swipeRefreshLayout.setRefreshing(false);
        if (incomeInfos != null) {
            // A first page clears the old items and hides status views; a later page ends the
            // adapter's load-more state before its items are appended.
            if (pageNum == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<IncomeInfo>>> bills = incomeInfos.getBillList();
            if (!bills.isEmpty()) {
                emptyText.setVisibility(View.GONE);
                List<BillItemEntity> itemEntities = new ArrayList<>();
                if (billItems.size() > 0) {

                }

                // Flattens each response map: every record in a key's list becomes one entity
                // tagged with that key as its time, and null or empty lists are skipped.
                for (int i = 0; i < bills.size(); i++) {
                    Map<String, List<IncomeInfo>> mapIncomes = bills.get(i);
                    for (String key : mapIncomes.keySet()) {
                        List<IncomeInfo> incomeInfoList = mapIncomes.get(key);
                        if (ListUtils.isEmpty(incomeInfoList))
                            continue;

                        for (IncomeInfo bean : incomeInfoList) {
                            BillItemEntity entity = new BillItemEntity(2);
                            entity.mWithdrawInfo = bean;
                            entity.time = key;
                            itemEntities.add(entity);
                        }
                    }
                }
                // Fewer than 50 entries on the first page turns load-more off. A later short page
                // keeps it on, so with 50 then 20 entries page 3 is still requested, and an empty
                // reply there reaches loadMoreEnd.
                if (itemEntities.size() < 50 && pageNum == 1){
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(itemEntities);
            } else {
                // No records on the first page shows the no-data message; on a later page it marks
                // the end of the list.
                if (pageNum == 1)
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                else{
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    public void showLoadError() {
        swipeRefreshLayout.setRefreshing(false);
        // A first-page failure shows the network error view; a later failure steps pageNum back,
        // so a failed page 3 returns it to 2 and the next load-more asks for page 3 again.
        if (pageNum == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            pageNum--;
            adapter.loadMoreFail();
        }
    }
}
