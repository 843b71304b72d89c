package com.minevo.xchat_android_core.module_hall.income;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.module_hall.income.bean.ClanTotalIncomeInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.RoomIncomeTotalInfo;

import io.reactivex.rxjava3.core.o00oO0o;

import java.util.List;

public interface IIncomeModel extends IModel {

    /**
     * startTime and endTime are passed to the server as given, with no parsing or validation here.
     */
    o00oO0o<IncomeTotalInfo> incomeTotal(long hallId, String startTime, String endTime);

    o00oO0o<List<IncomeGiftInfo>> incomeDetail(long memberId, long hallId, String startTime, String endTime);

    /**
     * Only getClanIncomeList takes a clanId instead of a hallId.
     */
    o00oO0o<ClanTotalIncomeInfo> getClanIncomeList(long clanId, String startTime, String endTime);

    /**
     * 大厅的房间贡献查询
     * @param hallId
     * @param page
     * @param pageSize
     * @return
     */
    o00oO0o<RoomIncomeTotalInfo> roomIncomeTotal(long hallId, String startTime, String endTime, int page, int pageSize);
}
