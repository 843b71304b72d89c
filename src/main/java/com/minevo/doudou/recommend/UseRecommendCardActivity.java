/*
 * Lets the user choose a whole-hour slot and spend a recommend card on it. onCreate binds the
 * views, reads the card from the launching intent and calls init. init shows the card's validity
 * range and remaining uses, and sets the first slot to the next full hour. It then queries how
 * many recommend slots are left at that hour and prepares the time picker. Picking a time moves
 * selectedTime and queries the stock again. Commit sends the card's validity range with
 * selectedTime; on success the result is RESULT_OK and the screen closes. selectedTime is the
 * shared state read by the stock query, the picker and the apply call.
 */
package com.minevo.doudou.recommend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.data.Type;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.recommend.RecommendCard;
import com.minevo.xchat_android_core.recommend.RecommendModel;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;
import com.minevo.xchat_android_library.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class UseRecommendCardActivity extends BaseActivity implements com.jzxiang.pickerview.listener.OnDateSetListener {
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_recommend_day)
    TextView tvRecommendDay;
    @BindView(R.id.tv_recommend_time)
    TextView tvRecommendTime;
    @BindView(R.id.tv_recommend_count)
    TextView tvRecommendCount;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Read from the "recommend_card" intent extra in onCreate; it must be set before init, which
     * reads its dates and count.
     */
    private RecommendCard recommendCard;
    /**
     * Only the builder is kept; each tap on the day text builds a new dialog from it, starting at
     * the current selectedTime.
     */
    private com.jzxiang.pickerview.TimePickerDialog.Builder timePickerDialog;
    /**
     * Epoch milliseconds of the chosen slot, always a multiple of hourMillis after init or
     * onDateSet.
     */
    private long selectedTime;
    /**
     * 3,600,000 ms; used to cut times down to the hour and step by whole hours.
     */
    private final long hourMillis = 60 * 60 * 1000;
    private final long dayMillis = 24 * 60 * 60 * 1000;

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    private void init() {
        initTitleBar("使用推荐位");
        SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String startDate = startDateFormat.format(recommendCard.getValidStartTime());
        String endDate = startDateFormat.format(recommendCard.getValidEndTime());
        tvRecommendCount.setText(startDate + "-" + endDate + "剩余" + recommendCard.getCount() + "次推荐机会");
        tvId.setText("我的房间ID:" + UserUtils.getUserInfo().getErbanNo());
        // round up to the start of the next hour
        selectedTime = CurrentTimeUtils.getCurrentTime();
        // Modulo on epoch millis finds the hour boundary counted from the epoch, e.g. 14:20
        // becomes 14:00 and then 15:00; a time of exactly 14:00 still moves on to 15:00.
        selectedTime = selectedTime - (selectedTime % hourMillis);
        selectedTime += hourMillis;
        // Must run after selectedTime is set, because the stock query is made for that hour.
        loadStockRecommend();
        // In the picker below, if getHourOfDay gives 15 for a 15:00 slot, the maximum is 15:00 +
        // 24h + 8h, which is 23:00 the next day.
        tvRecommendDay.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(selectedTime));
        // latest selectable time is the last hour of the following day
        timePickerDialog = new com.jzxiang.pickerview.TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setTitleStringId("日期选择")
                .setMinMillseconds(selectedTime)
                .setMaxMillseconds(selectedTime + dayMillis + (hourMillis * (23 - TimeUtils.getHourOfDay(selectedTime))))
                .setCyclic(false)
                .setCurrentMillseconds(selectedTime)
                .setThemeColor(getResources().getColor(R.color.appColor))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.appColor))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setCallBack(this);
    }

    /**
     * Puts the server's remaining-slot count, as returned, into the hint text.
     */
    private void updateHint(final String stockRecommend) throws Throwable {
        tvHint.setText("温馨提示：此时间段还剩余"+stockRecommend+"个推荐位");
    }

    @SuppressLint("CheckResult")
    private void loadStockRecommend() {
        // Called on start and after every new pick. bindToLifecycle ties the subscription to this
        // activity's lifecycle, and each result goes to updateHint.
        RecommendModel.get().getStockRecommend(selectedTime)
                .compose(bindToLifecycle())
                .subscribe(stockRecommend -> updateHint(stockRecommend));
    }

    /**
     * Opens this screen for a result with request code 8888. The card travels as a Serializable
     * under the same key that onCreate reads.
     */
    public static void start(Activity activity, RecommendCard recommendCard) {
        Intent intent = new Intent(activity, UseRecommendCardActivity.class);
        intent.putExtra("recommend_card", recommendCard);
        activity.startActivityForResult(intent, 8888);
    }

    private void onApplySuccess(String result) throws Throwable {
        ToastUtils.showToast("使用推荐卡成功!");
        // RESULT_OK tells the caller that opened this screen through start() that the card was
        // used.
        setResult(RESULT_OK);
        finish();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
        // Cuts the picked time down to its hour, e.g. 16:00:30 becomes 16:00, before it is stored
        // and used for the stock query.
        selectedTime = millseconds - (millseconds % hourMillis);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String text = df.format(millseconds);
        tvRecommendDay.setText(text);
        loadStockRecommend();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_recommend_card);
        // Binding must come before init, because init writes to the bound TextViews.
        ButterKnife.bind(this);
        recommendCard = (RecommendCard) getIntent().getSerializableExtra("recommend_card");
        init();
    }

    @OnClick({R.id.tv_recommend_day, R.id.stv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recommend_day:
                // A new dialog is built on each tap so it opens on the latest selectedTime.
                DialogFragment dayDialog = timePickerDialog.setCurrentMillseconds(selectedTime)
                        .build();
                // showNow runs the fragment transaction at once, so getDialog() below is not null
                // when the minute wheel is hidden.
                dayDialog.showNow(getSupportFragmentManager(), "dayDialog");
                // only whole hours can be picked
                dayDialog.getDialog().findViewById(R.id.minute).setVisibility(View.GONE);
                break;
            case R.id.stv_commit:
                // Applies with the card's validity range and the chosen hour. An error is shown as
                // a toast of its message.
                RecommendModel.get().applyRecommend(recommendCard.getValidStartTime(), recommendCard.getValidEndTime(), selectedTime)
                        .compose(bindToLifecycle())
                        .doOnError(error -> ToastUtils.showToast(error.getMessage()))
                        .subscribe(result -> onApplySuccess(result));
                break;
        }
    }
}
