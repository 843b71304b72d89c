/*
 * View contract extending WalletView with callbacks for loaded user info, the list of charge
 * options, and a charge finishing or failing.
 */
package com.minevo.doudou.mvp.view;

import com.minevo.xchat_android_core.pay.bean.ChargeBean;
import com.minevo.xchat_android_core.user.bean.UserInfo;

import java.util.List;

public interface ChargeView extends WalletView {

    public void onUserInfoLoaded(UserInfo userInfo);

    public void onChargeListLoaded(List<ChargeBean> chargeBeans);

    public void onChargeFinished();

    public void onChargeError(String message);
}
