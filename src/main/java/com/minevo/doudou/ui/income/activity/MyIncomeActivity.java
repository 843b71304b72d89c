/*
 * Shows the user's diamond income balance and routes taps to the gold exchange or the withdrawal
 * flow. Each onResume asks the presenter for wallet data, which comes back through
 * onWalletInfoLoaded or onWalletError. A withdraw tap opens a progress dialog and asks the
 * presenter for user info. The presenter answers through onComplete, which closes the dialog, runs
 * the canWithdraw checks, then fetches withdraw info and opens WithdrawActivity unless teen mode
 * blocks it. initViews also fetches withdraw info once to set the withdraw button's visibility,
 * and listens for agreement-accepted events.
 */
package com.minevo.doudou.ui.income.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.mvp.income.view.IncomeView;
import com.minevo.doudou.ui.exchange.gold.activity.ExchangeGoldActivity;
import com.minevo.doudou.ui.income.presenter.IncomePresenter;
import com.minevo.doudou.ui.login.BinderPhoneActivity;
import com.minevo.doudou.ui.setting.ModifyPwdActivity;
import com.minevo.doudou.ui.withdraw.WithdrawActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.minevo.xchat_android_core.withdraw.event.AgreeWithdrawAgreementEvent;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.eventbus.RxBus;
import com.minevo.xchat_android_library.utils.ActionThrottle;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.Locale;

@CreatePresenter(IncomePresenter.class)
public class MyIncomeActivity extends BaseMvpActivity<IncomeView, IncomePresenter>
        implements IncomeView, View.OnClickListener {

    /**
     * Set by the ButterKnife binding in onCreate; shows the diamond count with two decimals, or
     * "0" after a wallet error.
     */
    @BindView(R.id.tv_my_income_diamond_balance)
    TextView diamondBalanceTextView;
    @BindView(R.id.btn_my_income_exchange_gold)
    SuperTextView exchangeGoldButton;
    /**
     * Shown or hidden by updateWithdrawButton, based on the withdraw info mode.
     */
    @BindView(R.id.btn_my_income_withdraw)
    SuperTextView withdrawButton;

    @BindString(R.string.my_income)
    String titleContent;

    /**
     * Must run after ButterKnife.bind, because it uses the bound views; both subscriptions end
     * with the activity lifecycle through bindToLifecycle.
     */
    @SuppressLint("CheckResult")
    private void initViews() {
        diamondBalanceTextView.setOnClickListener(this);
        exchangeGoldButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);

        // Each agreement-accepted event on the bus shows the audit-pending dialog, as the
        // application then awaits review.
        RxBus.getInstance()
                .toObservable(AgreeWithdrawAgreementEvent.class)  // 同意后
                .compose(bindToLifecycle())
                .subscribe(event -> onAgreeWithdrawAgreement(event));

        // 获取提现合同，显示提现按钮
        WithdrawModel.get()
                .getWithdrawUserInfo(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleException())
                .compose(bindToLifecycle())
                .subscribe(withdrawInfo -> updateWithdrawButton(withdrawInfo), throwable -> {
                    // 出异常不做处理
                });
    }

    /**
     * Teen mode blocks withdrawal only when its withdrawal switch is off: isTeen true with the
     * switch off shows the tip and stops, while isTeen false or the switch on opens
     * WithdrawActivity.
     */
    private void handleWithdrawInfo(WithdrawInfo model) throws Throwable {
        if (model.isTeen()) {// 当前处于青少年模式
            if (!model.isTeenWithdrawalSwitch()) {
                getDialogManager().showOkTips("当前处于青少年模式下,无法使用提现功能哦");
                return;
            }
        }

        WithdrawActivity.launch(context);
    }

    /**
     * Checks in a fixed order: a cached login user, a bound phone, a payment password, then the
     * withdraw agreement status; the first failing check opens the screen or message that deals
     * with it and returns false, and the given activity hosts those screens and dialogs.
     */
    public static boolean canWithdraw(BaseActivity activity) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) {
            ToastUtils.showToast("登录状态异常,请重新登录再试!");
            return false;
        }
        if (!userInfo.isBindPhone()) {
            BinderPhoneActivity.launch(activity, true);
            return false;
        }

        if (!userInfo.isBindPaymentPwd()) {
            ModifyPwdActivity.startWithIncome(activity, 2, true);
            return false;
        }
        // 提现协议的处理
        int status = userInfo.getWithdrawPrtl();
        // Status 0 opens the agreement screen and 1 shows the pending-review dialog; any other
        // value falls through and allows withdrawal.
        switch (status) {
            // 未提交资格申请
            case 0:
                WithdrawAgreementActivity.Companion.start(activity);
                return false;
            // 提交了资格申请,但是在审核中
            case 1:
                showAuditPendingDialog(activity);
                return false;
        }
        return true;
    }

    /**
     * A null info or mode 0 hides the button, and any other mode shows it; a failed request never
     * reaches here, so the layout's own visibility stays.
     */
    private void updateWithdrawButton(WithdrawInfo withdrawInfo) throws Throwable {
        if (withdrawInfo == null || withdrawInfo.mode == 0) {
            withdrawButton.setVisibility(View.GONE);
        } else {
            withdrawButton.setVisibility(View.VISIBLE);
        }
    }

    private static void showAuditPendingDialog(BaseActivity activity) {
        // 显示等待审核提示框
        activity.getDialogManager().showOkBigTipDialog(
                "提示",
                "资格申请已提交，官方将尽快审核，请耐心等待",
                true,
                null);
    }

    private void onAgreeWithdrawAgreement(AgreeWithdrawAgreementEvent event) throws Throwable {
        showAuditPendingDialog(this);
    }

    /**
     * Resets the balance to "0" so an older value is not left on screen after the error toast.
     */
    @Override
    public void onWalletError(String error) {
        toast(error);
        diamondBalanceTextView.setText("0");
    }

    /**
     * The presenter calls this after the user info request succeeds; it closes the progress dialog
     * opened by the withdraw tap before the checks run.
     */
    @Override
    public void onComplete() {
        getDialogManager().dismissDialog();

        if (canWithdraw(this)) {
            // 获取提现合同
            WithdrawModel.get()
                    .getWithdrawUserInfo(AuthModel.get().getCurrentUid())
                    .compose(RxHelper.handleException())
                    .compose(bindToLifecycle())
                    .subscribe(this::handleWithdrawInfo, throwable -> ToastUtils.showToast(throwable.getMessage()));
        }
    }

    @Override
    public void onWalletInfoLoaded(WalletInfo walletInfo) {
        Log.i("MyIncomeActivity", "setupUserWalletBalance: " + walletInfo);
        // For example, a diamond count of 12.5 shows as "12.50"; the default locale sets the
        // decimal mark, so some locales show "12,50".
        diamondBalanceTextView.setText(String.format(Locale.getDefault(), "%.2f", walletInfo.getDiamondNum()));
    }

    @Override
    public void onClick(View v) {
        // With no cached user, neither button does anything beyond the toast.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) {
            ToastUtils.showToast("登录状态异常,请重新登录再试!");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_my_income_exchange_gold:
                // Both phone and payment password bound opens the exchange; a phone alone opens
                // password setup; no phone opens phone binding.
                if (userInfo.isBindPhone() && userInfo.isBindPaymentPwd()) {
                    StatUtil.onEvent("my_coin_exchange_click", "我的收益_兑换金币");
                    startActivity(new Intent(this, ExchangeGoldActivity.class));
                } else if (userInfo.isBindPhone()) {
                    ModifyPwdActivity.start(this, 3);
                } else {
                    startActivity(new Intent(this, BinderPhoneActivity.class));
                }
                break;
            case R.id.btn_my_income_withdraw:
                // 防止抖动
                if (ActionThrottle.isRepeatWithin(1000L)) {
                    return;
                }
                getDialogManager().showProgressDialog();
                StatUtil.onEvent("my_gift_account_withdraw_click", "我的收益_提现按钮");
                getMvpPresenter().loadUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        // Binding must come before initTitleBar and initViews, since both read the bound fields.
        ButterKnife.bind(this);
        initTitleBar(titleContent);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the balance updates after coming back from the exchange or
        // withdraw screens.
        getMvpPresenter().loadWalletInfo();
    }
}
