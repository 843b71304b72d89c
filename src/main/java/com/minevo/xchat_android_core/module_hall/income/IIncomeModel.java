/*
 * Declares the hall income queries, each a Single that emits one result or fails once.
 */
package com.minevo.xchat_android_core.module_hall.income;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.module_hall.income.bean.ClanTotalIncomeInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.minevo.xchat_android_core.module_hall.income.bean.RoomIncomeTotalInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IIncomeModel extends IModel {

    Single<IncomeTotalInfo> incomeTotal(long hallId, String startTime, String endTime);

    /**
     * Scopes the detail to one member within one hall and returns a list of gift income entries.
     */
    Single<List<IncomeGiftInfo>> incomeDetail(long memberId, long hallId, String startTime, String endTime);

    /**
     * Queried by clan rather than hall, and returns the clan totals.
     */
    Single<ClanTotalIncomeInfo> getClanIncomeList(long clanId, String startTime, String endTime);

    /**
     * 大厅的房间贡献查询
     * @param hallId
     * @param page
     * @param pageSize
     * @return
     */
    Single<RoomIncomeTotalInfo> roomIncomeTotal(long hallId, String startTime, String endTime, int page, int pageSize);
}
