/*
 * Shows a clan's income list for a date range and reports the total to an optional listener.
 * newInstance stores dayType and clanId in the arguments. loadIncome reads clanId back and asks
 * the presenter to load. The presenter answers through showClanTotal or onError, which fill or
 * clear the adapter and pass the total on. ButterKnife binds recyclerView in onCreateView and
 * unbinds it in onDestroyView.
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
import com.minevo.doudou.module_hall.income.adapter.ClanIncomeAdapter;
import com.minevo.doudou.module_hall.income.presenter.ClanIncomeFragmentPresenter;
import com.minevo.doudou.module_hall.income.view.ClanIncomeView;
import com.minevo.xchat_android_core.module_hall.income.bean.ClanTotalIncomeInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

@CreatePresenter(ClanIncomeFragmentPresenter.class)
public class ClanIncomeFragment extends BaseMvpFragment<ClanIncomeView, ClanIncomeFragmentPresenter>
        implements ClanIncomeView{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ClanIncomeAdapter adapter;
    /**
     * Optional; dispatchTotal does nothing while it is null.
     */
    private OnTotalChangeListener listener;
    Unbinder unbinder;
    private long clanId;//公会ID


    private int dayType;
    /**
     * Fragments must be created here, because loadIncome reads clanId from the arguments without a
     * null check.
     */
    public static ClanIncomeFragment newInstance(int type, long clanId) { //公会收入
        ClanIncomeFragment fragment = new ClanIncomeFragment();
        Bundle args = new Bundle();
        args.putInt("dayType", type);
        args.putLong("clanId", clanId);//公会ID
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initiate() {
    }


    /**
     * onError and showClanTotal use adapter, so they depend on this having run first.
     */
    @Override
    public void onFindViews() {
        adapter = new ClanIncomeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSetListener() {
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // Falls back to 0 when the key is absent.
        if (bundle != null) {
            dayType = bundle.getInt("dayType", 0);
        }
    }

    private void dispatchTotal(double total) {
        if (listener != null) {
            listener.onTotalChanged(total);
        }
    }

    /**
     * An error clears the list and reports a total of 0, so the listener never keeps a stale sum.
     */
    @Override
    public void onError(String error) {
        hideStatus();
        showNoData();
        dispatchTotal(0);
        adapter.setNewData(null);
    }

    /**
     * 加载收入数据
     *
     * @param startDate
     * @param endDate
     */
    public void loadIncome(String startDate, String endDate) {
        // clanId is re-read on every call rather than cached from onInitArguments.
        clanId = getArguments().getLong("clanId");
        getMvpPresenter().loadClanIncome(clanId,startDate,endDate);
    }

    @Override
    public void showClanTotal(ClanTotalIncomeInfo couponVo) {
        hideStatus();
        // The total is passed on even when the income list is null; in that case the adapter keeps
        // its old rows and the no-data state is shown.
        dispatchTotal(couponVo.getTotal());
        if (couponVo.getIncome() != null){
            adapter.setNewData(couponVo.getIncome());
        }else{
            showNoData();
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
        // The superclass builds mView, which must exist before ButterKnife binds against it.
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Receives the clan total as a double, unlike the long total used by DayIncomeFragment.
     */
    public interface OnTotalChangeListener {
        void onTotalChanged(double total);
    }
}
