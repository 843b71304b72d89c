/*
 * Mutable payload for room events: event holds a numeric type code and the other fields carry
 * whatever data that type needs, with the rest left null or 0. Setters return this so an event is
 * built in one chain, as MagicModel does with new
 * RoomEvent().setEvent(39).setMagicReceivedInfo(info). Consumers filter on getEvent() before
 * reading a field; AvRoomDataManager, for instance, keeps only event 3 with a non-null
 * chatRoomMessage.
 */
package com.minevo.xchat_android_core.manager;

import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterAwardAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterHuntingResultAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterStatusAttachment;
import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.minevo.xchat_android_core.im.custom.bean.CarAttachment;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKProgressAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKResultAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKStartAttachment;
import com.minevo.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.minevo.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.minevo.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.room.auction.bean.AuctionInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

/**
 * 房间内的事件, 由IMNetEaseManager.getChatRoomEventObservable()发出; event为事件类型码
 */
public class RoomEvent {

    /**
     * Public as well as exposed by getter and setter; codes used in the shown code are 3 for an
     * own sent message, 39 for a single magic and 40 for an all-mic magic.
     */
    public int event;
    public String account;
    /**
     * An int, so an event that never sets it reads 0 rather than null.
     */
    public int micPosition;
    /**
     * Must be non-null with event 3 for AvRoomDataManager's message stream to take it.
     */
    public ChatRoomMessage chatRoomMessage;
    /**
     * Public with a setter but no getter, so readers take the field directly; the same holds for
     * mRoomCarMsgAttachment.
     */
    public RoomQueueInfo roomQueueInfo;
    public CarAttachment mRoomCarMsgAttachment;
    /**
     * Kick-out details of the chat room SDK's ChatRoomKickOutEvent type.
     */
    private ChatRoomKickOutEvent reason;
    private RoomInfo roomInfo;
    private WalletInfo walletInfo;
    private AuctionInfo auctionInfo;
    private CustomAttachment customAttachment;
    private PKStartAttachment pkStartAttachment;
    private PKResultAttachment pkResultAttachment;
    private PKProgressAttachment pkProgressAttachment;
    /**
     * Stored by reference; the setter does not copy the list, and the same holds for
     * giftReceiveInfoList.
     */
    private List<Integer> micPositionList;
    /**
     * A single gift and a list of gifts are separate fields, so a consumer must know from the
     * event code which one is filled.
     */
    private GiftReceiveInfo giftReceiveInfo;
    private List<GiftReceiveInfo> giftReceiveInfoList;
    /**
     * Set for event 39 by MagicModel.onSendRoomMessageSuccess; multiMagicReceivedInfo below is set
     * for event 40.
     */
    private MagicReceivedInfo magicReceivedInfo;
    private MultiMagicReceivedInfo multiMagicReceivedInfo;
    private MonsterAttackInfo monsterAttackReceiveInfo;
    private MonsterStatusAttachment monsterStatusAttachment;
    private MonsterHuntingResultAttachment monsterHuntingResultAttachment;
    private RoomQueueMsgAttachment queueMsgAttachment;
    private MonsterAwardAttachment monsterAwardAttachment;

    /**
     * Gives the same value as reading the public event field directly.
     */
    public int getEvent() {
        return event;
    }

    /**
     * Each setter touches only its own field and returns this, so chain order does not matter.
     */
    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Returns this like the other setters; account is also a public field.
     */
    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    /**
     * Set this together with event 3 for the message to enter the public-screen cache.
     */
    public RoomEvent setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
        return this;
    }

    public RoomEvent setRoomQueueInfo(RoomQueueInfo roomQueueInfo) {
        this.roomQueueInfo = roomQueueInfo;
        return this;
    }

    public RoomEvent setRoomCarMsgAttachment(CarAttachment attachment) {
        this.mRoomCarMsgAttachment = attachment;
        return this;
    }

    public ChatRoomKickOutEvent getReason() {
        return reason;
    }

    public RoomEvent setReason(ChatRoomKickOutEvent reason) {
        this.reason = reason;
        return this;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public RoomEvent setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public RoomEvent setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
        return this;
    }

    public AuctionInfo getAuctionInfo() {
        return auctionInfo;
    }

    public RoomEvent setAuctionInfo(AuctionInfo auctionInfo) {
        this.auctionInfo = auctionInfo;
        return this;
    }

    public CustomAttachment getCustomAttachment() {
        return customAttachment;
    }

    public RoomEvent setCustomAttachment(CustomAttachment customAttachment) {
        this.customAttachment = customAttachment;
        return this;
    }

    public PKStartAttachment getPkStartAttachment() {
        return pkStartAttachment;
    }

    public RoomEvent setPkStartAttachment(PKStartAttachment pkStartAttachment) {
        this.pkStartAttachment = pkStartAttachment;
        return this;
    }

    public PKResultAttachment getPkResultAttachment() {
        return pkResultAttachment;
    }

    public RoomEvent setPkResultAttachment(PKResultAttachment pkResultAttachment) {
        this.pkResultAttachment = pkResultAttachment;
        return this;
    }

    public PKProgressAttachment getPkProgressAttachment() {
        return pkProgressAttachment;
    }

    public RoomEvent setPkProgressAttachment(PKProgressAttachment pkProgressAttachment) {
        this.pkProgressAttachment = pkProgressAttachment;
        return this;
    }

    public List<Integer> getMicPositionList() {
        return micPositionList;
    }

    public RoomEvent setMicPositionList(List<Integer> micPositionList) {
        this.micPositionList = micPositionList;
        return this;
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public RoomEvent setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
        return this;
    }

    public List<GiftReceiveInfo> getGiftReceiveInfoList() {
        return giftReceiveInfoList;
    }

    public RoomEvent setGiftReceiveInfoList(List<GiftReceiveInfo> giftReceiveInfoList) {
        this.giftReceiveInfoList = giftReceiveInfoList;
        return this;
    }

    public MagicReceivedInfo getMagicReceivedInfo() {
        return magicReceivedInfo;
    }

    /**
     * Reading the wrong field for an event code gives null, e.g. getMultiMagicReceivedInfo() on an
     * event 39 built by MagicModel.
     */
    public RoomEvent setMagicReceivedInfo(MagicReceivedInfo magicReceivedInfo) {
        this.magicReceivedInfo = magicReceivedInfo;
        return this;
    }

    public MultiMagicReceivedInfo getMultiMagicReceivedInfo() {
        return multiMagicReceivedInfo;
    }

    public RoomEvent setMultiMagicReceivedInfo(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        this.multiMagicReceivedInfo = multiMagicReceivedInfo;
        return this;
    }

    public MonsterAttackInfo getMonsterAttackReceiveInfo() {
        return monsterAttackReceiveInfo;
    }

    public RoomEvent setMonsterAttackReceiveInfo(MonsterAttackInfo monsterAttackReceiveInfo) {
        this.monsterAttackReceiveInfo = monsterAttackReceiveInfo;
        return this;
    }

    public RoomEvent setMonsterStatusAttachment(MonsterStatusAttachment monsterStatusAttachment) {
        this.monsterStatusAttachment = monsterStatusAttachment;
        return this;
    }

    public RoomEvent setMonsterHuntingResultAttachment(MonsterHuntingResultAttachment monsterHuntingResultAttachment) {
        this.monsterHuntingResultAttachment = monsterHuntingResultAttachment;
        return this;
    }

    public RoomEvent setQueueMsgAttachment(RoomQueueMsgAttachment queueMsgAttachment) {
        this.queueMsgAttachment = queueMsgAttachment;
        return this;
    }

    public RoomEvent setMonsterAwardAttachment(MonsterAwardAttachment monsterAwardAttachment) {
        this.monsterAwardAttachment = monsterAwardAttachment;
        return this;
    }
}
