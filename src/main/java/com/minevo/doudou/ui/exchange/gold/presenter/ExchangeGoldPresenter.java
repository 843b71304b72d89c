package com.minevo.doudou.ui.exchange.gold.presenter;

import android.annotation.SuppressLint;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.pay.view.PayView;
import com.minevo.doudou.pay.presenter.PayPresenter;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.utils.SharedPreferenceUtils;

public class ExchangeGoldPresenter extends PayPresenter<PayView> {

    private void onWalletLoaded(WalletInfo walletInfo) throws Throwable {
        this.walletInfo = walletInfo;
        getMvpView().onWalletInfoUpdated(walletInfo);
        getMvpView().onWalletInfoLoaded(walletInfo);
    }

    private boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isMultipleOfTen(long num) {
        return (num % 10) == 0;
    }

    private void onError(Throwable throwable) throws Throwable {
        getMvpView().onPayResult(throwable.getMessage());
    }

    public void calculateGold(String input) {
        if (getMvpView() == null) {
            return;
        }
        if (StringUtil.isEmpty(input) || !isNumeric(input)) {
            getMvpView().onPayError("0");
        } else {
            Long num;
            try {
                num = Long.parseLong(input);
            } catch (NumberFormatException e) {
                getMvpView().onPayError("0");
                return;
            }
            if (isMultipleOfTen(num)) {
                getMvpView().onPayError((int) (num.doubleValue() * SharedPreferenceUtils.getExchangeRate()) + "");
            } else {
                getMvpView().onPayError("0");
            }
        }
    }

    @SuppressLint("CheckResult")
    public void exchangeGold(String passWord, String num) {
        payModel.exchangeGold(Integer.parseInt(num), passWord)
                .compose(bindToLifecycle())
                .subscribe(
                        this::onWalletLoaded,
                        this::onError
                );
    }

    public void validateExchange(String input) {
        if (getMvpView() == null) {
            return;
        }
        if (StringUtil.isEmpty(input)) {
            getMvpView().onPayStatusChanged(R.string.exchange_gold_error_empty_input);
            return;
        }
        long coins;
        try {
            coins = Long.parseLong(input.trim());
        } catch (NumberFormatException e) {
            getMvpView().onPayStatusChanged(R.string.exchange_gold_error_is_not_ten_multiple);
            return;
        }
        if (!isMultipleOfTen(coins)) {
            getMvpView().onPayStatusChanged(R.string.exchange_gold_error_is_not_ten_multiple);
            return;
        }
        if (walletInfo != null) {
            if (coins > walletInfo.getDiamondNum()) {
                getMvpView().onPayStatusChanged(R.string.exchange_gold_error_diamond_less);
                return;
            }
        }
        getMvpView().onCoinsChanged(coins);
    }
}
