/*
 * Recharge screen that loads the charge options into a two-column grid, preselects the option
 * whose money is 48, and lets the user pick one. The presenter is created through the
 * CreatePresenter annotation and reports back through the ChargeView callbacks. selectedCharge,
 * set by the preselection or by a tap, is what onChargeFinished turns into the payment-type
 * dialog. Payment results come back in onActivityResult. The gold balance is refreshed both by a
 * presenter callback and by wallet update events received between onCreate and onDestroy.
 */
package com.minevo.doudou.pay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.mvp.view.ChargeView;
import com.minevo.doudou.pay.adapter.ChargeAdapter;
import com.minevo.doudou.pay.presenter.ChargePresenter;
import com.minevo.doudou.ui.setting.ModifyPwdActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.ChargeBean;
import com.minevo.xchat_android_core.pay.bean.PaymentResult;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(ChargePresenter.class)
public class ChargeActivity extends BaseMvpActivity<ChargeView,ChargePresenter> implements ChargeView {
    @BindView(R.id.tv_gold)
    TextView mTv_gold;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.mango.yinbaoplay.R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ChargeAdapter chargeAdapter;
    /**
     * The chosen option; it stays null when no item has money 48 and nothing was tapped, and in
     * that case onChargeFinished does nothing.
     */
    private ChargeBean selectedCharge;

    /**
     * Request code matched in onActivityResult; a RESULT_OK reply opens the password modify page.
     */
    private final int requestCodeSetPwd = 200;
    //是否跳转到修改密码页面
    private boolean jumpedToPwdModify;

    private void initViews(){
        ivBack.setOnClickListener(this::onBackClicked);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,2));
        chargeAdapter = new ChargeAdapter();
        mRecyclerView.setAdapter(chargeAdapter);
        chargeAdapter.setOnItemClickListener(this::onChargeItemClick);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private SpannableStringBuilder buildCertificationTip() {
        String content = getString(R.string.tips_need_to_certification);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appColor));
        // Colors the last four characters of the tip string, which must be at least four
        // characters long or setSpan throws.
        spannableStringBuilder.setSpan(foregroundColorSpan, content.length() - 4, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void onChargeItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<ChargeBean> chargeDTOS = chargeAdapter.getData();
        if (ListUtils.isEmpty(chargeDTOS)) {
            return;
        }
        // i is the tapped adapter position and indexes the adapter's data directly.
        selectedCharge = chargeDTOS.get(i);

        //刷新列表，修改UI
        for (int j = 0, len = chargeDTOS.size(); j < len; j++) {
            ChargeBean dto = chargeDTOS.get(j);
            // Leaves only the tapped item selected.
            dto.isSelected = i == j;
        }
        chargeAdapter.notifyDataSetChanged();

        // A tap updates the selection and shows the presenter's loading state; this method makes
        // no payment request.
        getMvpPresenter().showLoading();
        StatUtil.onEvent("recharge_buy", "充值页_点击购买");

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    public void loadData(){
        // When offline, the network error state replaces the grid and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetworkErr();
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        showLoading();
        getMvpPresenter().loadChargeList();
    }


    /**
     * 钱包操作失败
     *
     * @param error 错误信息
     */
    @Override
    public void onWalletError(String error) {
        toast(error);
    }
    /**
     * 充值项加载成功
     *
     * @param chargeBeans 充值项集合
     */
    @Override
    public void onChargeListLoaded(List<ChargeBean> chargeBeans) {
        // A null or empty list shows the no-data state instead of the grid.
        if (chargeBeans != null && chargeBeans.size() > 0) {
            //默认选中48的充值项
            for (int i = 0; i < chargeBeans.size(); i++) {
                ChargeBean chargeBean = chargeBeans.get(i);
                // Every item is reset, so only options whose money equals 48 end up selected; if
                // several match, the last one becomes selectedCharge.
                chargeBean.isSelected = chargeBean.getMoney() == 48;
                if (48 == chargeBean.getMoney()) {
                    selectedCharge = chargeBean;
                }
            }
            chargeAdapter.setNewData(chargeBeans);
            mRecyclerView.setVisibility(View.VISIBLE);
            hideStatus();
        } else {
            showNoData();
        }
    }

    /**
     * 弹出支付方式选择
     */
    @Override
    public void onChargeFinished() {
        if (selectedCharge == null) return;
        // The dialog is keyed by the selected option's product id, passed as a string.
        SelectPayTypeDialog.Companion.newInstance(String.valueOf(selectedCharge.chargeProdId))
                .show(this);
    }

    /**
     * 充值操作失败
     *
     * @param error 错误信息
     */
    @Override
    public void onChargeError(String error) {
        toast(error);
        // Also switches to the reload state, whose retry goes through onReloadDate.
        showReload();
    }

    /**
     * 钱包信息加载成功
     *
     * @param walletInfo 钱包信息
     */
    @Override
    public void onWalletInfoLoaded(WalletInfo walletInfo) {
        Log.i("ChargeActivity", "setupUserWalletBalance: " + walletInfo.getGoldNum());
        // Shows the raw number, while onWalletInfoUpdate formats it through the charge_gold
        // string.
        mTv_gold.setText(Double.toString(walletInfo.getGoldNum()));
    }


    /**
     * 用户详情信息加载成功
     *
     * @param userInfo 用户信息
     */
    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 carries a PaymentResult under "key_pay_result"; a reply without extras
        // is ignored.
        if (requestCode == 1000 && data != null && data.getExtras() != null) {
            PaymentResult returnResult = data.getParcelableExtra("key_pay_result");
            if (returnResult != null) {
                // Codes arrive as strings: 10108 opens a dialog that leads to the real-name page,
                // 25006 shows the message in an OK dialog, and any other code is shown as a toast.
                if (Objects.equals(returnResult.getCode(), String.valueOf(10108))) {
                    getDialogManager()
                            .showTipDialogWithButton(buildCertificationTip(),
                                    getString(R.string.go_to_certification),
                                    new CommonDialog.SimpleActionListener() {
                                        @Override
                                        public void onConfirm() {
                                            CommonWebViewActivity.start(ChargeActivity.this, UriProvider.getMengshengRealNamePage());

                                        }
                                    });
                } else if (Objects.equals(returnResult.getCode(), String.valueOf(25006))) {
                    getDialogManager().showOkTips(returnResult.getMsg());
                } else {
                    toast(returnResult.getMsg());
                }
            }
        }
        // Checked separately from the payment branch; it runs only when the set-password screen
        // returns RESULT_OK.
        if (requestCode == requestCodeSetPwd && resultCode == RESULT_OK) {
            //标记已跳转到修改密码页面
            jumpedToPwdModify = true;
            ModifyPwdActivity.start(this, 3);
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        // Registered before any loading so that wallet update events are received; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        initViews();
        loadData();

        StatUtil.onEvent("recharge", "进入充值页");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReloadDate() {
        loadData();
        // A retry reloads both the charge list and the user info.
        getMvpPresenter().loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is requested on every resume, including the return from payment or web pages.
        getMvpPresenter().loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        // The event carries no data; the balance is read from PayModel's current wallet, and the
        // update is skipped when that wallet is null.
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            mTv_gold.setText(getString(R.string.charge_gold, String.valueOf(walletInfo.getGoldNum())));
        }
    }
}
