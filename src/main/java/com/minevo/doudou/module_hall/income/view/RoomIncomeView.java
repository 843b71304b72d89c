/*
 * Callbacks for room income replies or errors; RoomIncomeFragment implements them and treats each
 * showRoomTotal call as one page.
 */
package com.minevo.doudou.module_hall.income.view;

import com.minevo.xchat_android_core.module_hall.income.bean.RoomIncomeTotalInfo;
import com.minevo.xchat_android_library.base.MvpView;

public interface RoomIncomeView extends MvpView {
    void onError(String error);

    void showRoomTotal(RoomIncomeTotalInfo totalInfo);

}
