/*
 * Shows the user's wallet: the gold balance, entry points for charging, income and giving gold,
 * and a bills page opened from the title bar. onCreate binds the views and strings with
 * ButterKnife and then sets up the title bar and the click listeners. On each onResume,
 * MyWalletPresenter reloads the wallet and reports back through the WalletView callbacks
 * onWalletInfoLoaded or onWalletError, which update the balance and the give-gold row. A single
 * onClick handles the clicks and chooses the action by view id.
 */
package com.minevo.doudou.ui.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.bills.activities.TotalBillsActivity;
import com.minevo.doudou.mvp.view.WalletView;
import com.minevo.doudou.pay.activity.ChargeActivity;
import com.minevo.doudou.pay.activity.GiveGoldActivity;
import com.minevo.doudou.ui.income.activity.MyIncomeActivity;
import com.minevo.doudou.ui.login.BinderPhoneActivity;
import com.minevo.doudou.ui.setting.ModifyPwdActivity;
import com.minevo.doudou.ui.wallet.presenter.MyWalletPresenter;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.Locale;

@CreatePresenter(MyWalletPresenter.class)
public class MyWalletActivity extends BaseMvpActivity<WalletView, MyWalletPresenter>
        implements WalletView, View.OnClickListener {

    private TitleBar titleBar;

    @BindView(R.id.tv_wallet_gold_num)
    TextView goldNumTextView;
    @BindView(R.id.iv_wanna_charge)
    TextView wannaChargeButton;
    @BindView(R.id.tv_question_service)
    TextView tvQuestionService;
    @BindView(R.id.rl_my_wallet_earnings)
    RelativeLayout earningsLayout;
    @BindView(R.id.rl_give_gold)
    RelativeLayout rlGiveGold;

    @BindString(R.string.my_wallet)
    String titleBarContent;

    @BindString(R.string.bill_title)
    String billTitle;

    /**
     * Makes this activity the click handler for all four views so that onClick can choose by id.
     * The service line adds the official contact from the cached init info to a fixed prompt.
     */
    private void initViews() {
        goldNumTextView.setOnClickListener(this);
        wannaChargeButton.setOnClickListener(this);
        earningsLayout.setOnClickListener(this);
        rlGiveGold.setOnClickListener(this);

        tvQuestionService.setText("如有任何问题咨询客服" +
               InitialModel.get().getCacheInitInfo().getOfficialContact());

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * When the wallet fails to load, the balance reads 0 and the give-gold row is hidden, so the
     * user can't start a gift from an unknown balance.
     */
    @Override
    public void onWalletError(String error) {
        toast(error);
        goldNumTextView.setText("0");

        rlGiveGold.setVisibility(View.GONE);
    }

    /**
     * Replaces the base title bar setup with two controls. A back arrow finishes the activity, and
     * a text action labelled with billTitle opens TotalBillsActivity. It needs billTitle, so it
     * must run after ButterKnife.bind.
     */
    @Override
    public void initTitleBar(String title) {
        titleBar = findViewById(R.id.title_bar);
        if (titleBar != null){
            titleBar.setTitle(title);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            titleBar.setLeftClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });
        }
        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        titleBar.addAction(new TitleBar.TextAction(billTitle) {
            @Override
            public void performAction(View view) {
                MyWalletActivity.this.startActivity(
                        new Intent(MyWalletActivity.this, TotalBillsActivity.class));
            }
        });
    }

    /**
     * Formats the balance with two decimals in the default locale. For example, 12.5 becomes
     * "12.50", or "12,50" in a locale that uses a decimal comma. The give-gold row is visible only
     * when isShowGoldGiveMenu returns true.
     */
    @Override
    public void onWalletInfoLoaded(WalletInfo walletInfo) {
        goldNumTextView.setText(String.format(Locale.getDefault(), "%.2f", walletInfo.getGoldNum()));

        rlGiveGold.setVisibility(walletInfo.isShowGoldGiveMenu() ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wanna_charge:
                ChargeActivity.start(context);
                break;

            case R.id.rl_my_wallet_earnings:
                startActivity(new Intent(this, MyIncomeActivity.class));
                break;

            // Giving gold has checks in order. A user without a bound phone is sent to
            // BinderPhoneActivity. A user without a payment password goes to ModifyPwdActivity
            // with argument 2. Only a user with both reaches GiveGoldActivity. If there is no
            // cached login user, the tap does nothing.
            case R.id.rl_give_gold:
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                if (userInfo != null) {
                    if(!userInfo.isBindPhone()) {
                        Intent intent = new Intent(this, BinderPhoneActivity.class);
                        startActivity(intent);
                    } else if(!userInfo.isBindPaymentPwd()) {
                        ModifyPwdActivity.start(this, 2);
                    } else {
                       startActivity(new Intent(this, GiveGoldActivity.class));
                    }
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binding has to come first because initTitleBar and initViews both read fields and
        // strings that ButterKnife fills in here.
        ButterKnife.bind(this);
        initTitleBar(titleBarContent);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallet reloads on every resume, so the balance and the give-gold visibility are
        // fetched again whenever the user returns from a page opened here.
        getMvpPresenter().refreshWallet();
    }
}
