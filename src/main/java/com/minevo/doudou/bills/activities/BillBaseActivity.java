/*
 * Shared base for the paged bill-list screens. It finds the common views, builds the date picker
 * and the sticky date headers over billItems, and wires the date icon, go-today button and
 * pull-to-refresh so each resets page to 1 and calls the subclass's loadData. The base never
 * creates an adapter, so subclasses must assign adapter in initData after calling super.initData.
 * billItems is the list the subclass adapters are built on, so the header callbacks read the same
 * rows the list shows. page is the shared cursor: load-more listeners increment it, resets set it
 * to 1, and showDataError steps it back after a failed later page.
 */
package com.minevo.doudou.bills.activities;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.bills.adapter.BillBaseAdapter;
import com.minevo.doudou.ui.widget.decoration.StickyDecoration;
import com.minevo.doudou.ui.widget.decoration.StickyHeaderListener;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.bills.bean.BillItemEntity;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BillBaseActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements OnDateSetListener, View.OnClickListener {
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    public TextView timeText;
    private ImageView goTodayButton;
    /**
     * True while the go-today button is slid off screen, so each scroll direction change starts
     * one animation rather than one per scroll event.
     */
    private boolean isButtonHidden;

    protected TimePickerDialog.Builder datePicker;
    /**
     * One-based page index sent with each request; the subclasses ask for 50 rows per page.
     */
    protected int page = 1;
    /**
     * Date sent with every request; starts at creation time and is changed by the picker and the
     * go-today button.
     */
    protected long selectedTime = System.currentTimeMillis();
    protected List<BillItemEntity> billItems = new ArrayList<>();

    protected BillBaseAdapter adapter;
    /**
     * Same instance as this, assigned in init, so it is null before init runs; inner classes and
     * the picker callback use it.
     */
    protected BillBaseActivity activity;

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        selectedTime = millSeconds;
        updateDateText(millSeconds);
        page = 1;
        showLoading();
        loadData();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                showLoading();
                loadData();
            }
        };
    }

    @Override
    protected void init() {
        activity = this;
        initViews();
        initData();
        bindListeners();
    }

    protected void initData() {

        updateDateText(System.currentTimeMillis());

        // Only the builder is kept; each tap on the date icon builds a new dialog from it, and its
        // callback is this activity's onDateSet.
        datePicker = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("日期选择")
                .setThemeColor(getResources().getColor(R.color.appColor))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setCallBack(activity);

        // 按日期分组的悬浮头部
        StickyDecoration decoration = StickyDecoration.Builder.create(new StickyHeaderListener() {
            @Override
            public String getGroupName(int position) {
                // Positions outside billItems, including any position on an empty list, get no
                // group name.
                if (billItems.size() > position && position >= 0) {
                    return  billItems.get(position).time;
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (billItems.size() <= position || position < 0) {
                    return null;
                }
                // A header view is inflated without a parent for each call and filled from the
                // row's time key.
                View view = getLayoutInflater().inflate(R.layout.item_group, null, false);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                // The time key is converted with AccountConverter.toLong and formatted as
                // yyyy-MM-dd, so rows need a numeric key here.
                textView.setText(TimeUtils.getDateTimeString(
                        AccountConverter.toLong(billItems.get(position).time), "yyyy-MM-dd"));
                return view;
            }
        }).setGroupHeight(DisplayUtils.dp2px(this, 50.0)).setCacheEnable(true).setGroupBackground(Color.parseColor("#F5F5F5")).build();
        recyclerView.addItemDecoration(decoration);
    }

    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(com.mango.yinbaoplay.R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(com.mango.yinbaoplay.R.id.swipe_refresh);
        goTodayButton = (ImageView) findView(R.id.iv_go_today);
        timeText = findViewById(R.id.tv_time);
    }

    protected void bindListeners() {
        findView(R.id.iv_date).setOnClickListener(this);
        findView(R.id.iv_go_today).setOnClickListener(this);
        goTodayButton.setOnClickListener(this);

        // Pull-to-refresh reloads page 1 without showLoading because the spinner already shows
        // progress; the list handlers and showNetworkErr stop it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });

        // Scrolling down (dy > 0) slides the button 300 px down over 200 ms, scrolling up slides
        // it back; dy of 0 changes nothing.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !isButtonHidden) {
                    isButtonHidden = true;
                    // 隐藏按钮动画
                    ObjectAnimator.ofFloat(goTodayButton, "translationY", 0f, 300f)
                            .setDuration(200)
                            .start();
                } else if (dy < 0 && isButtonHidden) {
                    isButtonHidden = false;
                    // 显示按钮动画
                    ObjectAnimator.ofFloat(goTodayButton, "translationY", 300f, 0f)
                            .setDuration(200)
                            .start();
                }
            }
        });
    }

    /**
     * Must request page number page for selectedTime and report failures through showDataError,
     * which relies on page to choose between full error and load-more failure.
     */
    protected abstract void loadData();

    /**
     * A new SimpleDateFormat is made per call and formats in the device's default time zone.
     */
    protected void updateDateText(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(new Date(timestamp));
        timeText.setText(dateStr);
    }

    @Override
    public void onClick(View v) {
        // The date icon opens a fresh picker dialog; go-today resets the query date to now and
        // reloads from page 1.
        int id = v.getId();
        if (id == R.id.iv_date) {
            datePicker.build().show(getSupportFragmentManager(), "year_month_day");
        } else if (id == R.id.iv_go_today) {
            page = 1;
            selectedTime = System.currentTimeMillis();
            updateDateText(selectedTime);
            showLoading();
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker callback so the kept builder no longer refers to this activity after
        // it is destroyed.
        if (datePicker != null) {
            datePicker.setCallBack(null);
            datePicker = null;
        }
    }

    public void showDataError(String message) {
        // The message only goes to the debug log; the user sees the generic error or load-more
        // failure instead.
        Log.d("onGetDataError", message);
        // A failed first page shows the full network error. A failed later page only marks
        // load-more as failed and keeps the rows already shown; the retry asks for it again.
        if (page == 1) {
            showNetworkErr();
        } else {
            // Undoes the increment made by the load-more listener before this page was requested.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showNetworkErr() {
        // Stops the pull-to-refresh spinner first, otherwise it keeps spinning behind the error
        // view after a failed refresh.
        swipeRefreshLayout.setRefreshing(false);
        super.showNetworkErr();
    }
}
