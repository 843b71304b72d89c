/*
 * Callbacks a presenter uses to deliver either an error message or a clan's total income to its
 * view.
 */
package com.minevo.doudou.module_hall.income.view;

import com.minevo.xchat_android_core.module_hall.income.bean.ClanTotalIncomeInfo;
import com.minevo.xchat_android_library.base.MvpView;

public interface ClanIncomeView extends MvpView {
    void onError(String error);

    void showClanTotal(ClanTotalIncomeInfo incomeInfo);
}
