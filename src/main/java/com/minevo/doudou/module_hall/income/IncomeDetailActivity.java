/*
 * Shows one member's income for a time range as a three-column grid of gifts, with the member's
 * avatar and nickname above it. The static start method logs a statistics event and passes the
 * IncomeInfo and the start and end time strings as intent extras. onCreate reads those extras
 * back, fills the header and asks IncomeDetailPresenter for the gift list. The presenter answers
 * through the GiftIncomeView callbacks, which hide the loading status and then either fill the
 * adapter or show the empty state. Without an IncomeInfo extra the screen closes at once.
 */
package com.minevo.doudou.module_hall.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.module_hall.income.adapter.IncomeDetailAdapter;
import com.minevo.doudou.module_hall.income.presenter.IncomeDetailPresenter;
import com.minevo.doudou.module_hall.income.view.GiftIncomeView;
import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.recyclerview.decoration.GridSpacingItemDecoration;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeInfo;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

@CreatePresenter(IncomeDetailPresenter.class)
public class IncomeDetailActivity extends BaseMvpActivity<GiftIncomeView, IncomeDetailPresenter> implements GiftIncomeView {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.mango.yinbaoplay.R.id.recycler_view)
    RecyclerView recyclerView;
    private IncomeDetailAdapter adapter;
    private IncomeInfo incomeInfo;
    private String startTime;
    private String endTime;
    private boolean hasLoaded = false;

    /**
     * The three extra keys used here must match the ones onCreate reads back, and onCreate reads
     * incomeInfo with getSerializableExtra.
     */
    public static void start(Context context, IncomeInfo incomeInfo, String startTime, String endTime) {
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                StatisticsProtocol.Event.HALL_INCOME_DETAIL_CLICK,
                "点击查看成员收入详情",null);
        Intent intent = new Intent(context, IncomeDetailActivity.class);
        intent.putExtra("incomeInfo", incomeInfo);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }


    /**
     * A failure is shown the same way as an empty result, and the error text is not displayed.
     */
    @Override
    public void onError(String error) {
        hideStatus();
        showNoData();
    }

    @Override
    public void showGifts(List<IncomeGiftInfo> giftInfos) {
        hideStatus();
        // A null or empty list leaves the adapter as it is and shows the empty state instead.
        if (giftInfos != null && giftInfos.size() > 0) {
            adapter.setNewData(giftInfos);
        } else {
            showNoData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        initTitleBar("收入明细");
        // The adapter starts with no data; showGifts later supplies the rows through setNewData.
        adapter = new IncomeDetailAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 10dp is converted to pixels for this screen's density and passed as both spacing
        // arguments of the grid decoration.
        int space = DisplayUtils.dp2px(this, 10.0F);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(space, space, true));
        incomeInfo = (IncomeInfo) getIntent().getSerializableExtra("incomeInfo");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        if (incomeInfo != null) {
            ImageLoader.loadImage(this, incomeInfo.getAvatar(), mAvatar, true);
            tvName.setText(incomeInfo.getNick());
            getMvpPresenter().loadIncomeDetail(incomeInfo.getReciveUid(), startTime, endTime);
        } else {
            // Without IncomeInfo there is no uid to request, so the activity closes.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasLoaded is set before the request, so this request runs only on the first resume of
        // this activity instance, and later resumes, such as returning from another screen, do not
        // reload.
        if (!hasLoaded && incomeInfo != null) {
            hasLoaded = true;
            getMvpPresenter().loadIncomeDetail(incomeInfo.getReciveUid(), startTime, endTime);
        }
    }


}
