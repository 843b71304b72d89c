package com.minevo.xchat_android_core.gift;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.minevo.xchat_android_core.gift.bean.RankGiftPanelInfo;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.Query;

/**
 * Gift list cache, gift sending and gift panel queries.
 */
public interface IGiftModel {

    /**
     * 请求礼物信息列表
     *
     * @return GiftInfo列表
     */
    Single<List<GiftInfo>> requestGiftInfos();

    /**
     * 通过id查询对应的bean
     *
     * @param giftId giftId
     * @return GiftInfo
     */
    GiftInfo findGiftInfoById(int giftId);

    /**
     * 通过类型查询对应的bean
     * @param type type
     * @return GiftInfo列表
     */
    List<GiftInfo> getGiftInfosByType(int type);

    /**
     * 请求背包礼物信息列表
     *
     * @return GiftInfo列表
     */
    Single<List<GiftInfo>> requestBagGiftInfos();

    /**
     * Each message is handled as if it had been sent locally; only custom messages with first key
     * 3 or 53 are queued for replay.
     */
    void onReceiveChatRoomMessages(List<ChatRoomMessage> messages);

    /**
     * Also called for locally sent messages; the message must carry a CustomAttachment when its
     * type is custom.
     */
    void onSendRoomMessageSuccess(ChatRoomMessage roomMessage);

    /**
     * 发送幸运礼物
     *
     * @param giftId        礼物id
     * @param micMemberInfos 目标uid
     * @param giftNum       礼物数量
     * @return 服务器返回的数据
     */
    Single<List<GiftReceiveInfo>> sendLuckyGift(int giftId, List<MicMemberInfo> micMemberInfos, long roomUid, int giftNum, int goldPrice, boolean useGiftPurse,boolean sendAll);

    /**
     * 发送普通礼物
     *
     * @param giftId        礼物id
     * @param micMemberInfos 目标uid
     * @param giftNum       礼物数量
     * @return 服务器返回的数据
     */
    Single<GiftReceiveInfo> sendNormalGift(int giftId, List<MicMemberInfo> micMemberInfos, long roomUid, int giftNum,
                                           int goldPrice, String sourceName, boolean useGiftPurse,boolean sendAll);

    /**
     * Returns the raw ServiceResult: no toast, no room message. The balance is adjusted only on
     * success with data.
     */
    Single<ServiceResult<GiftReceiveInfo>> sendP2PNormalGift(int giftId, List<MicMemberInfo> micMemberInfos, long roomUid,
                                                             int giftNum, int goldPrice, String sourceName, boolean useGiftPurse);

    /**
     * Answers from the cache when it is non-empty; otherwise fetches the list and filters it by
     * type.
     */
    Single<List<GiftInfo>> requestGiftInfosByType(int type);

    /**
     * 发送hit-call礼物
     * @param giftInfo 礼物信息
     * @param targetUid 房间 uid，服务器未返回目标时也作为目标 uid
     * @param customGiftNum  礼物数量
     * @param customCallEnableTime 类型
     * @return 服务器返回的数据
     */
    Single<GiftReceiveInfo> sendHitCallGift(GiftInfo giftInfo, long targetUid, int customGiftNum, int customCallEnableTime);

    /**
     * 获取房间排行礼物
     * @param uid room uid
     * @return RankGiftPanelInfo
     */
    Single<RankGiftPanelInfo> getRankGiftPanel(@Query("roomUid") long uid);

    /**
     * 获取购买送礼物礼物
     * @param uid room uid
     * @return RankGiftPanelInfo
     */
    Single<RankGiftPanelInfo> getPurchaseGiftPanel(@Query("roomUid") long uid);

    /**
     * 获取球盒礼物面板
     * @param uid room uid
     * @return RankGiftPanelInfo
     */
    Single<RankGiftPanelInfo> getBallBoxGiftPanel(@Query("roomUid") long uid);
}
