/*
 * Shows hall income totals for a date range. Four tabs pick a preset range by index (0 this week,
 * 1 last week, 2 this month, 3 last month); tapping the start or end date opens a
 * WeekPickerFragment for a custom date. In every case IncomeStatisticsPresenter holds the range,
 * and showDates writes it to the two date labels and asks the one DayIncomeFragment to load it.
 * That fragment reports its total back through onTotalChanged, which the presenter formats into
 * tvTotal. The first onResume selects this week.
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
import com.minevo.doudou.module_hall.income.DayIncomeFragment;
import com.minevo.doudou.module_hall.income.presenter.IncomeStatisticsPresenter;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.minevo.xchat_android_library.base.MvpView;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入统计页面
 */
@CreatePresenter(IncomeStatisticsPresenter.class)
public class IncomeStatisticsActivity extends BaseMvpActivity implements MvpView, WeekPickerFragment.OnDateSelectedListener, DayIncomeFragment.OnTotalChangeListener {

    /**
     * The statistics event is sent before the activity is launched, so it is counted even if the
     * launch fails.
     */
    public static void start(Context context) {
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.HALL_INCOME_CLICK, "收入统计入口", null);
        context.startActivity(new Intent(context, IncomeStatisticsActivity.class));
    }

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
     * Only one fragment is ever added, and showDates always loads into index 0.
     */
    List<DayIncomeFragment> fragments = new ArrayList<>();
    /**
     * Filled in onCreate in tab-index order, so list position i is the tab for selectPeriod(i).
     */
    List<TextView> tabViews = new ArrayList<>();

    /**
     * Created in a field initializer, so it takes the fragment manager when the activity object is
     * built.
     */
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

    @Override
    public void onTotalChanged(long total) {
        tvTotal.setText(((IncomeStatisticsPresenter) getMvpPresenter()).formatMoneySpan(total));
    }

    /**
     * The ids are not in index order; each one maps to the index that matches its place in
     * tabViews.
     */
    @OnClick({R.id.tv_this_week, R.id.tv_last_week, R.id.tv_this_month, R.id.tv_last_month})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_last_month:
                selectPeriod(3);
                break;
            case R.id.tv_last_week:
                selectPeriod(1);
                break;
            case R.id.tv_this_month:
                selectPeriod(2);
                break;
            case R.id.tv_this_week:
                selectPeriod(0);
                break;
            default:
                break;
        }
    }

    /**
     * The labels and the fragment get the same strings, so what is shown always matches what is
     * loaded.
     */
    private void showDates(String startDate, String endDate) {
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        fragments.get(0).loadIncome(startDate, endDate);
    }

    /**
     * The presenter works out the range first, and only then are its start and end dates read back
     * and shown.
     */
    private void selectPeriod(int index) {
        ((IncomeStatisticsPresenter) getMvpPresenter()).computeRange(index);
        showDates(((IncomeStatisticsPresenter) getMvpPresenter()).getStartDate(),
                ((IncomeStatisticsPresenter) getMvpPresenter()).getEndDate());
        highlightTab(index);
    }

    /**
     * 0 means the picker is choosing the start date, 1 the end date; onViewClicked sets it before
     * opening the picker.
     */
    private int dateMode = 0;

    @Override
    public void onDateSelected(long date, String startDate, String endDate) {
        IncomeStatisticsPresenter presenter = (IncomeStatisticsPresenter) getMvpPresenter();

        // A start date is refused when compareDays with the current end returns 1; the stored
        // range then stays as it was.
        if (dateMode == 0) { // 起始日期
            if (DateUtils.compareDays(date, presenter.getEndTime().longValue()) == 1) {
                ToastUtils.showShort("起始日期不能大于终止日期");
                return;
            }

            presenter.setStartTime(date);
            // A custom date matches no preset, so -1 clears every tab's highlight.
            highlightTab(-1);
            showDates(presenter.getStartDate(), presenter.getEndDate());
        } else if (dateMode == 1) { // 终止日期
            if (DateUtils.compareDays(date, presenter.getStartTime().longValue()) == 0) {
                ToastUtils.showShort("起始日期不能大于终止日期");
                return;
            }

            presenter.setEndTime(date);
            highlightTab(-1);
            showDates(presenter.getStartDate(), presenter.getEndDate());
        }
    }

    /**
     * Any index outside 0..3, such as -1, leaves all four tabs drawn unselected.
     */
    public void highlightTab(int index) {

        for (int i = 0; i < tabViews.size(); i++) {
            if (i == index) {
                tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.bg_clan_income_item_select));
                tabViews.get(i).setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.bg_clan_income_item));
                tabViews.get(i).setTextColor(Color.parseColor("#9589FF"));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_statistics);
        ButterKnife.bind(this);
        initTitleBar("收入统计");

        // The page's only fragment; its total listener is this activity, which updates tvTotal.
        DayIncomeFragment fragment = DayIncomeFragment.newInstance(1);
        fragment.setTotalListener(this);
        fragments.add(fragment);

        viewPager.setAdapter(pagerAdapter);

        tabViews.add(textView1);
        tabViews.add(textView2);
        tabViews.add(textView3);
        // The four tabs are added in index order; highlightTab and selectPeriod rely on this
        // order.
        tabViews.add(textView4);

    }

    /**
     * Makes sure the default range is only chosen once, so coming back to the page keeps the
     * user's range.
     */
    private boolean loaded = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume instead of onCreate, so the first load happens once the page is in the
        // foreground.
        if (!loaded) {
            loaded = true;
            selectPeriod(0);
        }
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                dateMode = 0;
                break;
            case R.id.tv_end_date:
                dateMode = 1;
                break;
        }

        // The picker opens on the presenter's current start or end time, chosen by dateMode set
        // just above.
        IncomeStatisticsPresenter self = (IncomeStatisticsPresenter) getMvpPresenter();
        WeekPickerFragment datePickerDialog = new WeekPickerFragment.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitle("")
                .setLineColor(getResources().getColor(R.color.line_color))
                .setCancelColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setSureColor(getResources().getColor(R.color.black))
                .setInitialMillis(dateMode == 0 ? self.getStartTime() : self.getEndTime())
                .build();
        datePickerDialog.setOnDateSelectedListener(this);
        // The result comes back through onDateSelected, which reads dateMode to know which end to
        // change.
        datePickerDialog.show(getSupportFragmentManager(), "year_month_day");
    }
}
