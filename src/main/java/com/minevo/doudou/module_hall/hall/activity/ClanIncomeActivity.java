/*
 * Shows a clan's income for a chosen date range. The four period tabs ask the presenter to compute
 * a preset range, while the start and end fields open a date picker for a custom bound. Either
 * path writes the range into the presenter, displays its formatted dates and tells the single
 * income fragment to load that range. The fragment reports its total back through onTotalChanged,
 * and the presenter formats it for tvTotal. The presenter holds the shared range state; the
 * activity only reads and displays it.
 */
package com.minevo.doudou.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jzxiang.pickerview.data.Type;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.hall.DateUtils;
import com.minevo.doudou.hall.ui.view.dialog.WeekPickerFragment;
import com.minevo.doudou.module_hall.income.ClanIncomeFragment;
import com.minevo.doudou.module_hall.income.presenter.ClanIncomePresenter;
import com.minevo.xchat_android_library.base.MvpView;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(ClanIncomePresenter.class)
public class ClanIncomeActivity extends BaseMvpActivity implements MvpView, WeekPickerFragment.OnDateSelectedListener,ClanIncomeFragment.OnTotalChangeListener{

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_this_week)
    TextView textView1;
    @BindView(R.id.tv_last_week)
    TextView textView2;
    @BindView(R.id.tv_this_month)
    TextView textView3;
    @BindView(R.id.tv_last_month)
    TextView textView4;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Holds only the this-week fragment created in onCreate, so the pager has one page and
     * showDateRange always loads into index 0.
     */
    List<ClanIncomeFragment> fragments = new ArrayList<>();
    /**
     * Holds the tab views in the order of the period indices 0 to 3 used by click, selectPeriod
     * and highlightTab.
     */
    List<TextView> textViews = new ArrayList<>();
    FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    };

    /**
     * Guards onResume so the default this-week range is applied only on the first resume and not
     * again when the user returns from another screen.
     */
    private boolean initialized = false;
    // 0: picking the start date, 1: picking the end date
    private int dateType = 0;




    public static void start(Context context, long clanId){
        Intent intent = new Intent(context,ClanIncomeActivity.class);
        intent.putExtra("clanId",clanId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_income);
        ButterKnife.bind(this);
        initTitleBar("收入统计");
        // Without the extra, the clan id falls back to 0.
        long clanId = getIntent().getLongExtra("clanId",0);
        ClanIncomeFragment thisWeekFragment = ClanIncomeFragment.newInstance(0,clanId);
        thisWeekFragment.setTotalListener(this);
        fragments.add(thisWeekFragment);
        viewPager.setAdapter(pagerAdapter);
        textViews.add(textView1);
        textViews.add(textView2);
        textViews.add(textView3);
        textViews.add(textView4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!initialized){
            initialized = true;
            selectPeriod(0);
        }
    }

    @Override
     public void onTotalChanged(double totalAmount) {
        tvTotal.setText(((ClanIncomePresenter) getMvpPresenter()).formatMoneySpan(totalAmount));
    }

    @OnClick({R.id.tv_this_week,R.id.tv_last_week,R.id.tv_this_month,R.id.tv_last_month})
    public void click(View view) {
        switch (view.getId()){
            case R.id.tv_this_week:
                selectPeriod(0);
                break;
            case R.id.tv_last_week:
                selectPeriod(1);
                break;
            case R.id.tv_this_month:
                selectPeriod(2);
                break;
            case R.id.tv_last_month:
                selectPeriod(3);
                break;
        }
    }

    private void selectPeriod(int type){
        // computeRange must run before the dates are read, since getStartDate and getEndDate
        // return the presenter's current range.
        ClanIncomePresenter presenter = (ClanIncomePresenter) getMvpPresenter();
        presenter.computeRange(type);
        showDateRange(presenter.getStartDate(),presenter.getEndDate());
        highlightTab(type);
    }

    private void showDateRange(String startDate,String endDate){
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        fragments.get(0).loadIncome(startDate,endDate);
    }

    @OnClick({R.id.tv_start_date,R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_start_date:
                dateType = 0;
                break;
            case R.id.tv_end_date:
                dateType = 1;
                break;
        }

        ClanIncomePresenter presenter = (ClanIncomePresenter) getMvpPresenter();
        // The picker opens on the bound being edited: the current start time when dateType is 0,
        // otherwise the end time.
        Long initial = dateType == 0 ? presenter.getStartTime() : presenter.getEndTime();

        // The picked date comes back through onDateSelected via the listener set below, and
        // dateType set above decides which bound it edits.
        WeekPickerFragment pickerFragment = new
                WeekPickerFragment.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitle("")
                .setPickerMode(getResources().getColor(R.color.line_color))
                .setCancelColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setSureColor(getResources().getColor(R.color.black))
                .setInitialMillis(initial)
                .build();
        pickerFragment.setOnDateSelectedListener(this);
        pickerFragment.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    public void onDateSelected(long dateMillis,String startDate,String endDate) {
        ClanIncomePresenter presenter = (ClanIncomePresenter) getMvpPresenter();
        // A start pick is refused when compareDays against the current end returns 1, and an end
        // pick is refused when compareDays against the current start returns 0. Both show the same
        // toast and leave the range unchanged. Accepted picks update the presenter, clear the tab
        // highlight with -1 and reload using the presenter's dates rather than the listener's
        // string arguments.
        if(dateType == 0){
            if(DateUtils.compareDays(dateMillis,presenter.getEndTime()) == 1){
                ToastUtils.showShort("起始日期不能大于终止日期");
                return;
            }
            presenter.setStartTime(dateMillis);
            highlightTab(-1);
            showDateRange(presenter.getStartDate(),presenter.getEndDate());
        }else if(dateType == 1){
            if(DateUtils.compareDays(dateMillis,presenter.getStartTime()) == 0){
                ToastUtils.showShort("起始日期不能大于终止日期");
                return;
            }
            presenter.setEndTime(dateMillis);
            highlightTab(-1);
            showDateRange(presenter.getStartDate(),presenter.getEndDate());
        }
    }

    /**
     * Every tab gets the normal background and text colour except the one at index; -1 or any
     * out-of-range index leaves all tabs unselected.
     */
    public void highlightTab(int index) {
        int i = 0;
        while (i < textViews.size()) {
            if(i == index){
                textViews.get(i).setBackground(getResources().getDrawable(R.drawable.bg_clan_income_item_select));
                textViews.get(i).setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                textViews.get(i).setBackground(getResources().getDrawable(R.drawable.bg_clan_income_item));
                textViews.get(i).setTextColor(Color.parseColor("#9589FF"));
            }
            i++;
        }
    }
}
