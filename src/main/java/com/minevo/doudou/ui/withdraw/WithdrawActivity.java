/*
 * Runs the withdrawal screen: it loads the user's withdrawable balance and bound payout accounts,
 * lists the cash amounts on offer, and lets the user pick an amount and a payout channel. Both
 * loads start in initData and report back through onUserInfoLoaded and onWithdrawListLoaded. Those
 * callbacks, together with item clicks and channel changes, write the shared fields selectedItem,
 * withdrawInfo and channel, and then call updateSubmitButton to restyle the submit button. A
 * withdrawal passes the same checks, then a confirm dialog, then a password dialog. submitExchange
 * sends the request, and onExchangeResult writes the new balance back. A RefreshInfo event on the
 * EventBus reloads the account data.
 */
package com.minevo.doudou.ui.withdraw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.base.TitleBar;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.databinding.WithdrawBinding;
import com.minevo.doudou.ui.wallet.adapter.WithdrawJewelAdapter;
import com.minevo.doudou.ui.widget.password.PasswordDialogFragment;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.pay.bean.ChargeLimitException;
import com.minevo.xchat_android_core.pay.bean.NotRealNameYetException;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;
import com.minevo.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.minevo.xchat_android_core.withdraw.bean.RefreshInfo;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.minevo.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen bound to activity_withdraw through the TypeId annotation. It is opened with launch and
 * set up in init.
 */
@TypeId(R.layout.activity_withdraw)
public class WithdrawActivity extends BaseBindingActivity<WithdrawBinding> {
    /**
     * Holds the rows for the amount options. Its list is also the source that onItemClick reads
     * and marks as selected.
     */
    private WithdrawJewelAdapter jewelAdapter;
    /**
     * The amount row that was last tapped. It stays null until a row is tapped, and while it is
     * null both updateSubmitButton and onWithdrawClick refuse a withdrawal.
     */
    public WithdrwaListInfo selectedItem;
    /**
     * Starts as an empty WithdrawInfo, so the balance and account checks have an object to read
     * before the user data arrives. onUserInfoLoaded replaces it, and onExchangeResult updates its
     * diamondNum.
     */
    private WithdrawInfo withdrawInfo = new WithdrawInfo();
    // 0: not chosen yet, 1: Alipay, 2: bank card
    private int channel = 0;

    /**
     * The layout manager and adapter are set before the two network loads start, so the list
     * result always has an adapter to fill.
     */
    private void initData() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        jewelAdapter = new WithdrawJewelAdapter();
        jewelAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mBinding.recyclerView.setAdapter(jewelAdapter);
        loadUserInfo();
        loadWithdrawList();
    }

    /**
     * Colors only the last four characters of the tip string with appColor. For example, a
     * 20-character text gets the span over indexes 16 to 20.
     */
    private SpannableStringBuilder createCertificationTip() {
        String text = getString(R.string.tips_need_to_certification);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appColor)),
                text.length() - 4, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * updateSubmitButton runs here before any data has loaded. Because channel is 0 and
     * selectedItem is null at that point, the button starts in its disabled style.
     */
    private void bindListeners() {
        mBinding.typeGroup.setOnCheckedChangeListener((group, checkedId) -> onChannelChecked(group, checkedId));
        mBinding.container.setOnClickListener(view -> onBindAccountClick(view));
        updateSubmitButton();
        mBinding.withdrawButton.setOnClickListener(view -> onWithdrawClick(view));
    }

    /**
     * On success, only the balance is updated from the reply, and the button is restyled because
     * the new balance may now be below the selected amount. A NotRealNameYetException opens a
     * dialog that links to the real-name page. A ChargeLimitException shows its message in an OK
     * dialog. Any other failure is shown as a toast.
     */
    private void onExchangeResult(ExchangerInfo result, Throwable error) throws Throwable {
        if (error == null && result != null) {
            withdrawInfo.diamondNum = result.diamondNum;
            mBinding.textView5.setText(String.valueOf(withdrawInfo.diamondNum));
            toast("提现成功");
            updateSubmitButton();
        } else if (error instanceof NotRealNameYetException) {
            getDialogManager().showTipDialogWithButton(createCertificationTip(), getString(R.string.go_to_certification),
                    new CommonDialog.SimpleActionListener() {
                        @Override
                        public void onConfirm() {
                            CommonWebViewActivity.start(WithdrawActivity.this, UriProvider.getMengshengRealNamePage());
                        }
                    });
        } else if (error instanceof ChargeLimitException) {
            getDialogManager().showOkTips(error.getMessage());
        } else {
            error.printStackTrace();
            toast(error.getMessage());
        }
    }

    /**
     * Single-select: every row is rewritten so that only the tapped position has isSelected set,
     * and then the whole list is redrawn.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<WithdrwaListInfo> data = jewelAdapter.getData();
        if (ListUtils.isEmpty(data)) {
            return;
        }

        int size = data.size();
        for (int i = 0; i < size; i++) {
            data.get(i).isSelected = position == i;
        }
        jewelAdapter.notifyDataSetChanged();
        selectedItem = data.get(position);
        updateSubmitButton();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Any checked id other than the Alipay button maps to channel 2 (bank card).
     */
    private void onChannelChecked(RadioGroup group, int checkedId) {
        switchChannel(checkedId == R.id.rb_channel_alipay ? 1 : 2);
    }

    /**
     * Passes the current withdrawInfo to the binding screen for the active channel. When channel
     * is 0, nothing is opened.
     */
    private void onBindAccountClick(View view) {
        switch (channel) {
            case 1: {
                Intent intent = new Intent(getApplicationContext(), BinderAlipayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("withdrawInfo", withdrawInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(getApplicationContext(), BindBankActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("withdrawInfo", withdrawInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * The checks run in the same order as the rule in updateSubmitButton: a bound account first,
     * then a chosen amount, then enough balance. Each failing check returns with its own toast.
     */
    private void onWithdrawClick(View view) {
        if (!isAccountBound()) {
            toast("请先绑定提现账号");
            return;
        }

        if (selectedItem == null) {
            toast("请选择提现金额");
            return;
        }

        if (withdrawInfo.diamondNum < selectedItem.diamondNum) {
            toast("余额不足");
            return;
        }

        getDialogManager().showConfirmDialog("您将要提现" + selectedItem.getCashProdName(), true, new CommonDialog.ActionListener() {
            @Override
            public void onConfirm() {
                getDialogManager().dismissDialog();
                // selectedItem is checked again because the dialog callback runs later than the
                // checks above.
                if (selectedItem != null) {
                    PasswordDialogFragment.newInstance(0L).show(getSupportFragmentManager(), "PassWordFragment");
                } else {
                    toast("提现失败");
                }
            }

            @Override
            public void onCancel() {
                getDialogManager().dismissDialog();
            }
        });
    }

    /**
     * An empty list is treated like an error and gets the same failure toast, so the adapter keeps
     * whatever it showed before.
     */
    private void onWithdrawListLoaded(List<WithdrwaListInfo> result, Throwable error) throws Throwable {
        if (error == null && result != null && result.size() > 0) {
            jewelAdapter.setNewData(result);
        } else {
            toast("获取提现列表失败");
        }
    }

    /**
     * The radio group is shown only in mode 3. The account container becomes visible once the data
     * arrives.
     */
    private void onUserInfoLoaded(WithdrawInfo userInfo, Throwable error) throws Throwable {
        if (error == null && userInfo != null) {
            withdrawInfo = userInfo;
            mBinding.textView5.setText(String.valueOf(userInfo.diamondNum));
            mBinding.typeGroup.setVisibility(userInfo.mode == 3 ? View.VISIBLE : View.GONE);
            mBinding.container.setVisibility(View.VISIBLE);
            // mode 3 offers both channels; bank card is preselected then
            int initialChannel = channel == 0
                    ? userInfo.mode == 3
                    ? 2 : userInfo.mode
                    : channel;
            switchChannel(initialChannel);
            updateSubmitButton();
        } else {
            toast(error.getMessage());
        }
    }

    private void loadWithdrawList() {
        WithdrawModel.get().getWithdrawList()
                .compose(bindToLifecycle())
                .subscribe((result, error) -> onWithdrawListLoaded(result, error));//注册回调
    }

    /**
     * The button is enabled only when the balance is at least the selected amount. For example, a
     * balance of 100 with an item of 150 disables it, while 150 with 150 enables it. The button's
     * look changes but it still takes clicks, so onWithdrawClick repeats these checks.
     */
    private void updateSubmitButton() {
        boolean enable = isAccountBound() && selectedItem != null && !(withdrawInfo.diamondNum < selectedItem.diamondNum);
        if (enable) {
            mBinding.withdrawButton.setTextColor(getResources().getColor(R.color.white));
            mBinding.withdrawButton.setBackgroundResource(R.drawable.common_btn_bg);
        } else {
            mBinding.withdrawButton.setTextColor(getResources().getColor(R.color.color_999999));
            mBinding.withdrawButton.setBackgroundResource(R.drawable.common_btn_disabled);
        }
    }

    /**
     * Requests the withdrawal data for the currently logged-in uid. It runs both at startup and
     * from refreshEvent.
     */
    private void loadUserInfo() {
        WithdrawModel.get().getWithdrawUserInfo(AuthModel.get().getCurrentUid())
                .compose(bindToLifecycle())
                .subscribe((userInfo, error) -> onUserInfoLoaded(userInfo, error));
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the channel first, so that isAccountBound and submitExchange see the new value. The
     * channel then decides which lines are shown: the two account lines when an account is bound,
     * otherwise the single bind prompt.
     */
    private void switchChannel(int channel) {
        this.channel = channel;
        boolean isAlipay = channel == 1;
        boolean bound = isAlipay ? !TextUtils.isEmpty(withdrawInfo.alipayAccount)
                : withdrawInfo.getBankInfo() != null
                && !TextUtils.isEmpty(withdrawInfo.getBankInfo().getBankCardNo());
        mBinding.textView1.setVisibility(bound ? View.VISIBLE : View.GONE);
        mBinding.textView2.setVisibility(bound ? View.VISIBLE : View.GONE);
        mBinding.textView3.setVisibility(bound ? View.GONE : View.VISIBLE);
        if (bound) {
            // The bank card shows only its last four digits. Math.max keeps the substring start at
            // 0 or more, so a two-digit number like "12" is shown whole instead of throwing.
            mBinding.textView1.setText(isAlipay ? "支付宝账号：" + withdrawInfo.alipayAccount :
                    "银行卡号：****" + withdrawInfo.getBankInfo().getBankCardNo()
                            .substring(Math.max(withdrawInfo.getBankInfo().getBankCardNo().length() - 4, 0)));
            mBinding.textView2.setText(isAlipay ? "真实姓名：" + withdrawInfo.alipayAccountName :
                    "所属银行：" + withdrawInfo.getBankInfo().getBankName());
        } else {
            mBinding.textView3.setText(String.format("请绑定你的%s账号", isAlipay ? "支付宝" : "银行卡"));
        }
    }

    /**
     * Mirrors the bound test in switchChannel. Any channel other than 1 or 2 counts as unbound.
     */
    private boolean isAccountBound() {
        if (channel != 0 && withdrawInfo != null) {
            if (channel == 1) {
                return !TextUtils.isEmpty(withdrawInfo.alipayAccount);
            } else if (channel == 2) {
                return withdrawInfo.getBankInfo() != null
                        && !TextUtils.isEmpty(withdrawInfo.getBankInfo().getBankCardNo());
            }
        }
        return false;
    }

    /**
     * Listeners are attached before initData starts the loads. The EventBus registration here is
     * matched by the unregister in onDestroy.
     */
    @Override
    protected void init() {
        initTitleBar(getString(R.string.withdraw));
        bindListeners();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitleBar(String title) {
        mBinding.titleBar.setTitle(title);
        mBinding.titleBar.setTitleColor(getResources().getColor(R.color.black));
        mBinding.titleBar.setSubTitleColor(getResources().getColor(R.color.text_1A1A1A));
        mBinding.titleBar.setLeftImageResource(R.drawable.arrow_left);
        mBinding.titleBar.setLeftClickListener(view -> onBackClick(view));
        mBinding.titleBar.setActionTextColor(getResources().getColor(R.color.text_1A1A1A));
        // The text action opens the withdrawal rules page, built from IM_SERVER_URL, in the in-app
        // web view.
        mBinding.titleBar.addAction(new TitleBar.TextAction("提现规则") {
            @Override
            public void performAction(View view) {
                CommonWebViewActivity.start(context, UriProvider.IM_SERVER_URL + "/haitang/modules/rules/withdraw.html");
            }
        });
    }

    /**
     * Sends the selected product id, the password passed through DESAndBase64, and the current
     * channel. It reads selectedItem without checking it for null, so it must only be called after
     * an amount has been chosen.
     */
    @SuppressLint("CheckResult")
    public void submitExchange(String password) {
        WithdrawModel.get().requestExchange(selectedItem.cashProdId, DESAndBase64(password), channel)
                .compose(bindToLifecycle())
                .subscribe((info, error) -> onExchangeResult(info, error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops refreshEvent from being delivered to a finished screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the reload ends in view updates. It refreshes the account
     * data so the display matches the current bound account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshInfo refreshInfo) {
        loadUserInfo();
    }

}
