/*
 * Shows withdrawal bills in tabs titled from bill_withdraw_titles, whose pages come from
 * BillsPagerAdapter, plus a date picker and a today button that choose the date shown. Each tab
 * keeps its own chosen time in timeByPage, and selectedTime mirrors the entry for currentPage
 * through refreshPage whenever the page or the date changes. A date change is not pushed into the
 * pages directly. It is posted on EventBus as a BillDateChangeEvent carrying the time and the tab
 * index.
 */
package com.minevo.doudou.bills.activities;

import android.util.SparseLongArray;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jzxiang.pickerview.data.Type;
import com.minevo.doudou.databinding.WithdrawBillsBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.bills.adapter.BillsPagerAdapter;
import com.minevo.doudou.home.adapter.HomeTabNavAdapter;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicator;
import com.minevo.doudou.ui.widget.magicindicator.MagicIndicatorHelper;
import com.minevo.doudou.ui.widget.magicindicator.navigator.common.CommonNavigator;
import com.minevo.doudou.withdrawbills.event.BillDateChangeEvent;
import com.minevo.xchat_android_core.home.bean.TabInfo;
import com.minevo.xchat_android_library.annotation.TypeId;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细
 */
@TypeId(R.layout.activity_withdraw_bills)
public class WithdrawBillsActivity extends BaseBindingActivity<WithdrawBillsBinding> implements View.OnClickListener, com.jzxiang.pickerview.listener.OnDateSetListener, HomeTabNavAdapter.OnTabClickListener {

    private com.jzxiang.pickerview.TimePickerDialog.Builder timePickerDialog;
    /**
     * Holds the moment the activity is created until a date is chosen; initData copies it into the
     * entries for pages 0 and 1.
     */
    private long selectedTime = System.currentTimeMillis();

    private ImageView todaySelectButton;
    private ImageView selectDateButton;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Starts at 0 and is changed only by the page change listener, so it always names the page
     * whose date is being edited.
     */
    private int currentPage;
    /**
     * Keys are page indexes and values are the time chosen on that page, so switching tabs
     * restores each tab's own date.
     */
    private SparseLongArray timeByPage = new SparseLongArray(2);

    @Override
    protected void init() {
        initViews();
        initData();
        setClickListeners();
    }

    private void initData() {
        initTitleBar(getString(R.string.bill_withdraw));

        // The pager needs its adapter before initTabs binds the indicator to it.
        viewPager.setAdapter(new BillsPagerAdapter(getSupportFragmentManager()));
        initTabs();

        timeByPage.put(0, selectedTime);
        timeByPage.put(1, selectedTime);

        // At this point timePickerDialog is still null, so this call only syncs selectedTime. The
        // call after the builder is created pushes that time into the picker.
        refreshPage();

        // The picker picks year, month and day. This activity receives the chosen time in onDateSet.
        // onDestroy passes null to the same setter that receives this here.
        timePickerDialog = new com.jzxiang.pickerview.TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("\u65e5\u671f\u9009\u62e9")
                .setThemeColor(getResources()
                .getColor(R.color.appColor))
                .setWheelItemTextNormalColor(getResources()
                .getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources()
                .getColor(R.color.black))
                .setCallBack(this);
        refreshPage();
    }

    /**
     * Takes up the date stored for the tab now shown, so the picker opens on that tab's day.
     */
    private void refreshPage() {
        // With no entry stored for currentPage, the current selectedTime is kept as the fallback.
        selectedTime = timeByPage.get(currentPage, selectedTime);
        if (timePickerDialog != null) {
            timePickerDialog.setCurrentMillseconds(selectedTime);
        }
    }

    private void initTabs() {
        String[] titles = getResources().getStringArray(R.array.bill_withdraw_titles);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        List<TabInfo> tabs = new ArrayList<>(2);
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabInfo(i, titles[i]));
        }
        HomeTabNavAdapter tabAdapter = new HomeTabNavAdapter(this, tabs, 0);
        tabAdapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);


        // Swipes and tab taps both arrive here, because onTabClick only moves the pager. Recording
        // the page and reloading its date in this one place keeps selectedTime matched to the
        // visible tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                refreshPage();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void initViews() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator2);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        todaySelectButton = (ImageView) findViewById(R.id.iv_today_select);
        selectDateButton = (ImageView) findViewById(R.id.tv_selector_date);
    }

    private void setClickListeners() {
        selectDateButton.setOnClickListener(this);
        todaySelectButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selector_date:
                // The chosen date arrives later through onDateSet, not here.
                timePickerDialog.build().show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.iv_today_select:
                // Only the current tab's date is reset to now, and the other tab keeps its own
                // entry.
                selectedTime = System.currentTimeMillis();
                timeByPage.put(currentPage, selectedTime);
                refreshPage();
                EventBus.getDefault().post(new BillDateChangeEvent(selectedTime, currentPage));
                break;
        }
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millSeconds) {
        // The time is stored under the current tab before refreshPage runs, so refreshPage reads
        // the new value back rather than an older one.
        this.selectedTime = millSeconds;
        timeByPage.put(currentPage, selectedTime);
        refreshPage();
        EventBus.getDefault().post(new BillDateChangeEvent(selectedTime, currentPage));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timePickerDialog != null) {
            timePickerDialog.setCallBack(null);
            timePickerDialog = null;
        }
    }

    @Override
    public void onTabClick(int index) {
        // Moving the pager fires onPageSelected, which updates currentPage, so this method leaves
        // currentPage alone.
        viewPager.setCurrentItem(index);
    }
}
