/*
 * Callbacks through which IncomeDetailPresenter delivers a member's gift income list or an error;
 * IncomeDetailActivity implements them.
 */
package com.minevo.doudou.module_hall.income.view;

import com.minevo.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface GiftIncomeView extends MvpView {

    void onError(String error);

    void showGifts(List<IncomeGiftInfo> giftInfos);

}
