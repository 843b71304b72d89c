/*
 * Shows an income list for a date range, reports the total to an optional listener, and opens a
 * detail screen when a row's child view is clicked. loadIncome stores the dates and asks the
 * presenter to load, sending an empty end date unless dayType is 1. The presenter answers through
 * showTotal or onError, which fill or clear the adapter. The click handler reuses the same stored
 * dates and dayType rule, so the detail screen queries the same period as the list.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpFragment;
import com.minevo.doudou.module_hall.income.adapter.IncomeAdapter;
import com.minevo.doudou.module_hall.income.presenter.IncomePresenter;
import com.minevo.doudou.module_hall.income.view.TotalIncomeView;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.List;

@CreatePresenter(IncomePresenter.class)
public class DayIncomeFragment extends BaseMvpFragment<TotalIncomeView, IncomePresenter>
        implements TotalIncomeView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private IncomeAdapter adapter;
    private OnTotalChangeListener listener;
    Unbinder unbinder;
    private String startDate;
    private String endDate;

    /**
     * Starts at 1 and is overwritten by onInitArguments when arguments exist.
     */
    private int dayType = 1;

    /**
     * Dates start empty rather than null, so a row click before loadIncome still passes non-null
     * strings.
     */
    public DayIncomeFragment() {
        startDate = "";
        endDate = "";
    }

    public static DayIncomeFragment newInstance(int type) { //月收入
        DayIncomeFragment fragment = new DayIncomeFragment();
        Bundle args = new Bundle();
        args.putInt("dayType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initiate() {
    }

    @Override
    public void onFindViews() {
        adapter = new IncomeAdapter(mContext, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<IncomeInfo> data = DayIncomeFragment.this.adapter.getData();
                if(data.size() > 0) {
                    IncomeInfo incomeInfo = data.get(position);

                    if(dayType == 1) {
                        IncomeDetailActivity.start(mContext, incomeInfo, startDate, endDate);
                    } else {
                        IncomeDetailActivity.start(mContext, incomeInfo, startDate, "");
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    @Override
    public void onSetListener() {
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        if (bundle != null) {
            // bundle.get returns an Object that is unboxed by the cast, so a bundle without
            // "dayType" throws NullPointerException; newInstance always stores the key.
            dayType = (int) bundle.get("dayType");
        }
    }

    private void dispatchTotal(long total) {
        if (listener != null) {
            listener.onTotalChanged(total);
        }
    }

    /**
     * An error clears the rows and reports a total of 0.
     */
    @Override
    public void onError(String error) {
        hideStatus();
        showNoData();
        dispatchTotal(0);
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTotal(IncomeTotalInfo couponVo) {
        hideStatus();
        // The total is passed on even when the list is null; in that case the old rows stay and
        // the no-data state is shown.
        dispatchTotal(couponVo.getTotal());
        if (couponVo.getVos() != null){
            adapter.setNewData(couponVo.getVos());
            adapter.notifyDataSetChanged();
        }else{
            showNoData();
        }
    }

    /**
     * 加载收入数据
     * @param startDate
     * @param endDate
     */
    public void loadIncome(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        if(dayType == 1) {
            getMvpPresenter().loadIncomeTotal(startDate, endDate);
        } else {
            getMvpPresenter().loadIncomeTotal(startDate, "");
        }
    }

    public void setTotalListener(OnTotalChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_day_income;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The superclass builds mView, which must exist before ButterKnife binds against it.
        unbinder = ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Receives the total as a long, unlike the double used by ClanIncomeFragment.
     */
    public interface OnTotalChangeListener {
        void onTotalChanged(long total);
    }
}
