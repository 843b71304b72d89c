/*
 * Declares the bill and record queries that BillModel implements, each returning an RxJava Single.
 * The first seven take a page number, a page size and a long date and yield result wrapper types.
 * The remaining methods take times as strings and yield plain lists of bill items.
 */
package com.minevo.xchat_android_core.bills;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bills.bean.ClanIncomeBillItem;
import com.minevo.xchat_android_core.bills.bean.DiamondRedBillItem;
import com.minevo.xchat_android_core.bills.bean.DiamondToGoldBillItem;
import com.minevo.xchat_android_core.bills.bean.GiftRedBillItem;
import com.minevo.xchat_android_core.bills.bean.GiveGoldBillItem;
import com.minevo.xchat_android_core.bills.bean.RoomIncomeBillItem;
import com.minevo.xchat_android_core.bills.bean.SendRedBillItem;
import com.minevo.xchat_android_core.bills.result.ChargeResult;
import com.minevo.xchat_android_core.bills.result.ExpendResult;
import com.minevo.xchat_android_core.bills.result.IncomedResult;
import com.minevo.xchat_android_core.bills.result.RedBagResult;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IBillModel  extends IModel {

    /**
     * 红包记录.
     *
     * @param date   例如:1436540780851
     */
    Single<RedBagResult> getRedBagBills(int pageNo, int pageSize, long date);

    /**
     * @param date   例如:1436540780851
     */
    Single<RedBagResult> getWithdrawRedBills(int pageNo, int pageSize, long date);

    /**
     * 礼物支出记录.
     *
     * @param date   例如:1436540780851
     */
    Single<ExpendResult> getGiftExpendBills(int pageNo, int pageSize, long date);

    /**
     * 礼物获得记录.
     *
     * @param date   例如:1436540780851
     */
    Single<IncomedResult> getGiftIncomeBills(int pageNo, int pageSize, long date);

    /**
     * 聊天记录.
     *
     * @param date   例如:1436540780851
     */
    Single<IncomedResult> getChatBills(int pageNo, int pageSize, long date);

    /**
     * 充值记录.
     */
    Single<ChargeResult> getChargeBills(int pageNo, int pageSize, long date);

    /**
     * 提现记录.
     *
     * @param date   例如:1436540780851
     */
    Single<IncomedResult> getWithdrawBills(int pageNo, int pageSize, long date);

    /**
     * From here on the methods return bare lists, so callers see no ServiceResult wrapper fields;
     * in BillModel that unwrapping is done by RxHelper's bean-data transformer.
     */
    Single<List<SendRedBillItem>> getSendRdPackageRecord(int page, int pageSize, String createTime);

    Single<List<GiftRedBillItem>> getGiftRedPackageRecord(int page, int pageSize, String createTime);

    Single<List<DiamondRedBillItem>> getDiamondRedPackageRecord(int page, int pageSize, String createTime);

    Single<List<DiamondToGoldBillItem>> getDiamondToGoldRecord(int page, int pageSize, String createTime);

    /**
     * Takes no page number; paging is by pageSize together with createTime and lastId.
     */
    Single<List<GiveGoldBillItem>> getGiveGoldHistory(int pageSize, String createTime, String lastId);

    /**
     * The argument is named endTime here, but BillModel sends it as the createTime query value.
     */
    Single<List<RoomIncomeBillItem>> getRoomIncomeRecord(int page, int pageSize, String endTime);

    /**
     * BillModel sends the start and end bounds for clan income unchanged as startTime and endTime.
     */
    Single<List<ClanIncomeBillItem>> getClanIncomeRecord(int page, int pageSize, String startTime, String endTime);

    /**
     * Returns the same item type as getClanIncomeRecord but takes only a start time.
     */
    Single<List<ClanIncomeBillItem>> getSingleRoomIncomeRecord(int page, int pageSize, String startTime);
}
