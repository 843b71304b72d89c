/*
 * Shows income for a date range in a one-page ViewPager that hosts a single RoomIncomeFragment,
 * with four preset tabs and two pickers for custom start and end dates. The presenter owns the
 * range: selectRange asks it to compute a preset, and the picker callback sets one end. showDates
 * then writes the presenter's formatted dates to the labels and tells the fragment to load that
 * range. The fragment reports its total back through onTotalGold, which the presenter formats for
 * tvTotal. The first load happens once, in onResume, with preset 0.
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
import com.minevo.doudou.module_hall.income.RoomIncomeFragment;
import com.minevo.doudou.module_hall.income.presenter.IncomeRoomPresenter;
import com.minevo.xchat_android_library.base.MvpView;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(IncomeRoomPresenter.class)
public class RoomIncomeActivity extends BaseMvpActivity implements MvpView, WeekPickerFragment.OnDateSelectedListener, RoomIncomeFragment.GoldListener {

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
     * Holds only the fragment added in onCreate; showDates always addresses index 0.
     */
    List<RoomIncomeFragment> fragments = new ArrayList<>();
    /**
     * Preset labels in the order this week, last week, this month, last month, so a position here
     * equals the type passed to selectRange.
     */
    List<TextView> tabViews = new ArrayList<>();

    /**
     * Set on the first onResume so that returning to the activity does not reset a range the user
     * picked.
     */
    private boolean loaded = false;
    FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            // Returns the kept instance instead of creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    };
    public static void start(Context activity) {
        Intent intent = new Intent(activity, RoomIncomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onTotalGold(long goldTotal) {
        // Called by the fragment with its total; the presenter turns the number into styled text.
        tvTotal.setText(((IncomeRoomPresenter) getMvpPresenter()).formatGoldSpan(goldTotal));
    }

    @OnClick({R.id.tv_this_week, R.id.tv_last_week, R.id.tv_this_month, R.id.tv_last_month})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_this_week:
                // Each tab passes its position in tabViews, from 0 for this week up to 3 for last
                // month.
                selectRange(0);
                break;
            case R.id.tv_last_week:
                selectRange(1);
                break;
            case R.id.tv_this_month:
                selectRange(2);
                break;
            case R.id.tv_last_month:
                selectRange(3);
                break;
        }
    }

    private void selectRange(int type){
        ((IncomeRoomPresenter)getMvpPresenter()).computeRange(type);
        // computeRange has to run first, because getStartDate and getEndDate read the range the
        // presenter stores.
        showDates(((IncomeRoomPresenter)getMvpPresenter()).getStartDate(), ((IncomeRoomPresenter)getMvpPresenter()).getEndDate());
        highlightTab(type);
    }
    /**
     * Which end the open picker edits, 0 for start and 1 for end; onDateSelected reads it again
     * when the picker returns.
     */
    private int dateTarget = 0;
    @OnClick({R.id.tv_start_date, R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_start_date:
                dateTarget = 0;
                break;
            case R.id.tv_end_date:
                dateTarget = 1;
                break;
        }
        IncomeRoomPresenter presenter = (IncomeRoomPresenter)getMvpPresenter();

        WeekPickerFragment mDialogYearMonthDay = new WeekPickerFragment.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitle("")
                .setPickerMode(getResources().getColor(R.color.line_color))
                .setCancelColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setSureColor(getResources().getColor(R.color.black))
                .setInitialMillis(dateTarget == 0 ? presenter.getStartTime() : presenter.getEndTime())
                .build();
        mDialogYearMonthDay.setOnDateSelectedListener(this);
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    public void onDateSelected(long milliseconds, String beginDayString, String endDayString) {
        IncomeRoomPresenter presenter = (IncomeRoomPresenter) getMvpPresenter();
        if(dateTarget == 0){
            // When compareDays of the new start against the current end returns 1, a toast is
            // shown and the range is left unchanged.
            if(DateUtils.compareDays(milliseconds, presenter.getEndTime()) == 1){
                ToastUtils.showShort("起始日期不能大于终止日期");
                return;
            }

            presenter.setStartTime(milliseconds);
            // A custom date clears the preset highlight, since -1 matches no tab.
            highlightTab(-1);
            showDates(presenter.getStartDate(), presenter.getEndDate());
        }else if(dateTarget == 1){
            // For the end date, the rejected case is compareDays against the start returning 0,
            // with the same message.
            if(DateUtils.compareDays(milliseconds, presenter.getStartTime()) == 0){
                ToastUtils.showShort("起始日期不能大于终止日期");
                return;
            }
            presenter.setEndTime(milliseconds);
            highlightTab(-1);
            showDates(presenter.getStartDate(), presenter.getEndDate());
        }
    }

    private void showDates(String startDate, String endDate){
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        // Every range change reloads the fragment with the same strings shown in the labels.
        fragments.get(0).loadData(startDate, endDate,false);
    }

    /**
     * The tab at index gets the selected background and white text, and every other tab the plain
     * style; an index outside 0 to 3, such as -1, leaves all four plain.
     */
    public void highlightTab(int index){
        for (int i = 0; i < tabViews.size(); i++) {
            if(i == index){
                tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.bg_clan_income_item_select));
                tabViews.get(i).setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.bg_clan_income_item));
                tabViews.get(i).setTextColor(Color.parseColor("#9589FF"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_room);
        ButterKnife.bind(this);

        initTitleBar("收入统计");

        RoomIncomeFragment fragment = RoomIncomeFragment.newInstance();
        fragment.setGoldListener(this);
        fragments.add(fragment);

        // The adapter is set after the fragment is added, so getCount is 1 from the start.
        viewPager.setAdapter(pagerAdapter);

        // Filled only after ButterKnife.bind, because the bound fields are null before it.
        tabViews.add(textView1);
        tabViews.add(textView2);
        tabViews.add(textView3);
        tabViews.add(textView4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!loaded){
            loaded = true;
            // Runs after onCreate has bound the views and added the fragment that showDates needs.
            selectRange(0);
        }
    }
}
