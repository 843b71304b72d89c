/*
 * Callbacks a presenter uses to deliver overall income totals or an error message to its view.
 */
package com.minevo.doudou.module_hall.income.view;

import com.minevo.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.minevo.xchat_android_library.base.MvpView;

public interface TotalIncomeView extends MvpView {
    void onError(String error);

    void showTotal(IncomeTotalInfo totalInfo);
}
