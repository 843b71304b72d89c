/*
 * Entry point for turning custom IM message payloads into typed attachments and back. Its static
 * block fills the AttachManager registry once, when this class is initialized. parse reads first
 * and second, asks AttachManager for a matching instance, and hands it the nested data object.
 * packData builds the outer object that CustomAttachment.toJson sends. Until this class loads, the
 * registry is empty, so AttachManager.create would fall back to the base class for every code.
 */
package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minevo.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.minevo.xchat_android_core.im.custom.AttachManager;
import com.minevo.xchat_android_core.public_chat_hall.attachment.AitFriendsAttachment;
import com.minevo.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.minevo.xchat_android_core.public_chat_hall.attachment.DeleteMsgAttachment;
import com.minevo.xchat_android_core.public_chat_hall.attachment.TopBroadcastAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息的解析: payload {"first":x,"second":y,"data":{...}} -> 对应的CustomAttachment子类
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_FIRST = "first";
    private static final String KEY_SECOND = "second";
    private static final String KEY_DATA = "data";

    static {
        AttachManager.register(1, AuctionAttachment.class);
        AttachManager.register(2, RoomTipAttachment.class);
        AttachManager.register(3, NormalGiftAttachment.class);
        AttachManager.register(6, OpenRoomNotiAttachment.class);
        // Categories 8 and 18 share one class, and so do 3 and 12. Those attachments are told
        // apart only by getFirst.
        AttachManager.register(8, RoomQueueMsgAttachment.class);
        AttachManager.register(9, FaceAttachment.class);
        AttachManager.register(10, NoticeAttachment.class);
        AttachManager.register(12, NormalGiftAttachment.class);
        AttachManager.register(13, LotteryAttachment.class);
        AttachManager.register(15, CarAttachment.class);
        AttachManager.register(16, 161, MagicAttachment.class);
        AttachManager.register(16, 162, MagicAllMicAttachment.class);
        AttachManager.register(17, 171, MonsterStatusAttachment.class);
        // (17, 171) and (17, 172) share MonsterStatusAttachment, so getSecond separates them.
        AttachManager.register(17, 172, MonsterStatusAttachment.class);
        AttachManager.register(17, 173, MonsterHuntingResultAttachment.class);
        AttachManager.register(17, 174, MonsterAttackAttachment.class);
        AttachManager.register(18, RoomQueueMsgAttachment.class);
        AttachManager.register(19, MonsterAwardAttachment.class);
        AttachManager.register(20, RoomInfoAttachment.class);
        AttachManager.register(21, 211, LuckyMoneyAttachment.class);
        AttachManager.register(21, 212, LuckyMoneyTipsAttachment.class);
        AttachManager.register(22, InAppSharingRoomAttachment.class);
        AttachManager.register(23, SysMsgAttachment.class);
        AttachManager.register(24, LevelUpAttachment.class);
        AttachManager.register(26, RoomBoxPrizeAttachment.class);
        AttachManager.register(26, 265, RoomBoxGiftAttachment.class);
        // The inclusive bounds register exactly six subtypes, 2616 through 2621, to one class.
        for (int second = 2616; second <= 2621; second++) {
            AttachManager.register(26, second, BoxCritAttachment.class);
        }
        AttachManager.register(28, 281, DeleteMsgAttachment.class);
        AttachManager.register(28, 282, AitFriendsAttachment.class);
        AttachManager.register(28, 283, TopBroadcastAttachment.class);
        AttachManager.register(28, 284, AitMeAttachment.class);
        AttachManager.register(30, QueueMicAttachment.class);
        AttachManager.register(38, 381, SysMsgMengShengCommunityAttachment.class);
        AttachManager.register(38, 382, SysMsgMengShengTopicAttachment.class);
        AttachManager.register(38, 383, SysMsgMengShengH5Attachment.class);
        AttachManager.register(42, RoomGiftValueAttachment.class);
        AttachManager.register(44, TarotAttachment.class);
        AttachManager.register(46, RedPackageAttachment.class);
        AttachManager.register(46, 465, RedPackageRoomMsgAttachment.class);
        AttachManager.register(47, DynamicGreetAttachment.class);
        AttachManager.register(50, DatingAttachment.class);
        AttachManager.register(50, 502, DatingPublishAttachment.class);
        AttachManager.register(51, WelcomeAttachment.class);
        AttachManager.register(52, LuckyGiftNotifyAttachment.class);
        AttachManager.register(53, LuckyGiftAttachment.class);
        AttachManager.register(54, RoomTurntableAttachment.class);
        AttachManager.register(55, RankChangeAttachment.class);
        AttachManager.register(56, 561, PKStartAttachment.class);
        AttachManager.register(56, 562, PKResultAttachment.class);
        AttachManager.register(56, 563, PKProgressAttachment.class);
        AttachManager.register(56, 565, PKStartNoticeAttachment.class);
        AttachManager.register(56, 566, PKResultNoticeAttachment.class);
        AttachManager.register(57, TwistEggsAttachment.class);
        AttachManager.register(59, BallBoxAttachment.class);
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            // Any exception in this block, including malformed JSON or a missing object, is
            // printed and swallowed rather than thrown.
            JSONObject object = JSON.parseObject(json);
            // getIntValue returns 0 for a missing key, so a payload without first or second looks
            // up code 0 and falls back to the base class.
            int first = object.getIntValue(KEY_FIRST);
            int second = object.getIntValue(KEY_SECOND);
            attachment = AttachManager.create(first, second);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // fromJson skips a null data object, so an envelope without "data" still yields the
            // created attachment with only its codes set.
            attachment.fromJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only if the failure happened before create returned. If fromJson throws, the
        // already created attachment is returned with whatever fields were set before the error.
        return attachment;
    }

    public static String packData(int first, int second, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_FIRST, first);
        object.put(KEY_SECOND, second);
        // Leaving out data when it is null matches fromJson, which skips parsing when data is
        // absent. For example, (2, 0, null) produces an object holding only first 2 and second 0.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
