/*
 * Lists a room's income in pages for a date range and reports the range's total gold to an
 * optional GoldListener. loadData sets the page number, keeps or clears incomeList, and then asks
 * RoomIncomePresenter for one page. The presenter replies through showRoomTotal or onError, which
 * append to incomeList and tell the adapter whether more pages may follow. The adapter is built in
 * onFindViews around this same incomeList object, so adds and clears made here show up after
 * notifyDataSetChanged. Scrolling to the end calls loadMore, which reuses the stored range.
 */
package com.minevo.doudou.module_hall.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.module_hall.income.adapter.RoomIncomeAdapter;
import com.minevo.doudou.module_hall.income.presenter.RoomIncomePresenter;
import com.minevo.doudou.module_hall.income.view.RoomIncomeView;
import com.minevo.xchat_android_core.module_hall.income.bean.RoomIncomeInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.RoomIncomeTotalInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(RoomIncomePresenter.class)
public class RoomIncomeFragment extends BaseMvpFragment<RoomIncomeView, RoomIncomePresenter> implements RoomIncomeView {


    @BindView(com.mango.yinbaoplay.R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private RoomIncomeAdapter adapter;
    /**
     * The adapter holds this list by reference, so it must be cleared in place and not replaced,
     * or the adapter would keep showing the old list.
     */
    List<RoomIncomeInfo> incomeList = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested.
     */
    int pageIndex = 1;
    int pageSize = 20;
    String startDate = "";
    String endDate = "";
    private GoldListener goldListener;

    public static RoomIncomeFragment newInstance() {
        return new RoomIncomeFragment();
    }

    /**
     * When nothing has loaded yet, the failure is shown as an empty list with zero total gold;
     * otherwise the rows already loaded stay.
     */
    @Override
    public void onError(String error) {
        if (incomeList.size() == 0) {
            hideStatus();
            showNoData();
            notifyTotalGold(0L);
            adapter.loadMoreEnd();
        } else {
            // This undoes the increment made by loadData, so the next load-more asks for the same
            // page again. For example, a failed page 3 sets pageIndex back to 2, and loadMore
            // raises it to 3 again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    }

    private void notifyTotalGold(long gold) {
        if (goldListener != null) {
            goldListener.onTotalGold(gold);
        }
    }

    /**
     * Paging restarts from the first page when the date range changes or when not loading more.
     */
    public void loadData(String startDate, String endDate, boolean isLoadMore) {
        if (this.startDate.equals(startDate) && this.endDate.equals(endDate)) {
            if (isLoadMore) {
                pageIndex++;
            } else {
                incomeList.clear();
                pageIndex = 1;
            }
        } else {
            incomeList.clear();
            pageIndex = 1;
        }
        // The range is stored before the request so that loadMore and the next comparison use it.
        this.startDate = startDate;
        this.endDate = endDate;
        getMvpPresenter().loadRoomIncome(startDate, endDate, pageIndex, pageSize);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_day_income;
    }

    @Override
    public void initiate() {
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void showRoomTotal(RoomIncomeTotalInfo roomIncomeTotalInfo) {
        hideStatus();
        // The total gold is reported on every reply, including one that has no rows.
        notifyTotalGold(roomIncomeTotalInfo.getTotalGold());
        if (roomIncomeTotalInfo.getIncomeList() != null&&roomIncomeTotalInfo.getIncomeList().size()>0) {
            incomeList.addAll(roomIncomeTotalInfo.getIncomeList());
            // A full page means another may exist. With pageSize 20, a reply of 20 rows keeps
            // load-more enabled, while a reply of 12 rows ends it.
            if (roomIncomeTotalInfo.getIncomeList().size() >= pageSize) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            adapter.notifyDataSetChanged();
        } else if (incomeList.size() > 0) {
            adapter.loadMoreEnd();
            adapter.notifyDataSetChanged();
        } else if (incomeList.size() == 0) {
            adapter.notifyDataSetChanged();
            showNoData();
        }
    }

    private void loadMore() {
        loadData(startDate, endDate, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onFindViews() {
        // The list is cleared in place because the new adapter takes this same list object.
        incomeList.clear();
        adapter = new RoomIncomeAdapter(mContext, incomeList);
        // Passing recyclerView lets the adapter call loadMore as the list scrolls to its end.
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    public void setGoldListener(GoldListener goldListener) {
        this.goldListener = goldListener;
    }

    public interface GoldListener {
        void onTotalGold(long totalGold);
    }
}
