/*
 * Hooks into the NIM SDK's incoming-message and recent-contact observers and turns custom messages
 * into EventBus events. Before any dispatch, both streams go through filters that drop custom
 * messages with first type 21 and second type 212 whose LuckyMoneyInfo names the current user as
 * neither receiver nor sender. Dropped messages are deleted from SDK history, and dropped team
 * contacts have their unread count cleared. A single instance comes from get(), and nothing is
 * observed until init() registers both observers.
 */
package com.minevo.xchat_android_core.manager;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.activity.event.ActivityEvent;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LevelUpAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LotteryAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LuckyMoneyTipsAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RankChangeAttachment;
import com.minevo.xchat_android_core.level.event.CharmLevelUpEvent;
import com.minevo.xchat_android_core.level.event.LevelUpEvent;
import com.minevo.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.minevo.xchat_android_core.manager.event.HallInfoChangeEvent;
import com.minevo.xchat_android_core.rank.RankChangeEvent;
import com.minevo.xchat_android_core.web.event.WebViewRefreshEvent;
import com.minevo.xchat_android_library.utils.AccountConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class IMMessageManager {
    /**
     * Only used by the log line in init().
     */
    private static final String TAG = "IMMessageManager";

    /**
     * Holder idiom: the JVM initializes INSTANCE on the first access to Helper, that is, the first
     * get() call, and class initialization is thread-safe by the language rules.
     */
    private static final class Helper {
        private static final IMMessageManager INSTANCE = new IMMessageManager();
    }



    /**
     * Private, so Helper holds the only instance.
     */
    private IMMessageManager() {
    }

    /**
     * Mutates and returns the same list; a null list comes back as null. The Iterator is used so
     * entries can be removed while walking. Non-custom messages and custom ones without an
     * attachment are always kept.
     */
    public static List<IMMessage> filterMessage(List<IMMessage> msgList){
        if (msgList!=null){
            Iterator<IMMessage> iterator = msgList.iterator();
            while (iterator.hasNext()){
                IMMessage imMessage = iterator.next();
                if(imMessage.getMsgType() == MsgTypeEnum.custom){
                    CustomAttachment attachment = (CustomAttachment) imMessage.getAttachment();
                    if(attachment == null){
                        continue;
                    }

                    // Read once for the nested type check below.
                    int second = attachment.getSecond();

                    // 红包
                    if (attachment.getFirst() == 21) {
                        if (second == 212) {
                            LuckyMoneyTipsAttachment customAttachment = (LuckyMoneyTipsAttachment) imMessage.getAttachment();
                            LuckyMoneyInfo luckyMoneyInfo = customAttachment.getLuckyMoneyInfo();
                            String uid = String.valueOf(AuthModel.get().getCurrentUid());
                            // Both ids are compared as strings, so a current uid of 1001 and a
                            // receiveUid of 1001 both give "1001" and the message is kept. It is
                            // dropped only when both comparisons fail.
                            if (!Objects.equals(uid, String.valueOf(luckyMoneyInfo.getReceiveUid())) && !Objects.equals(uid, String.valueOf(luckyMoneyInfo.getSenderUid()))){
                                // Removes the message from the SDK's stored history, not only from
                                // this list.
                                NIMClient.getService(MsgService.class).deleteChattingHistory(imMessage);
                                // iterator.remove() avoids the ConcurrentModificationException
                                // that msgList.remove() would raise mid-iteration.
                                iterator.remove();
                            }
                        }
                    }

                }
            }
        }
        return msgList;
    }

    /**
     * Works in place like filterMessage, but only inspects team sessions whose latest message is
     * custom. P2P contacts and non-custom latest messages pass through untouched.
     */
    public static List<RecentContact> filterRecentContact(List<RecentContact> recents){
        if (recents != null){
            Iterator<RecentContact> iterator = recents.iterator();
            while (iterator.hasNext()){
                RecentContact messageInfo = iterator.next();
                if(messageInfo.getSessionType() == SessionTypeEnum.Team && messageInfo.getMsgType() == MsgTypeEnum.custom){
                    List<String> uuids = new ArrayList<>();
                    uuids.add(messageInfo.getRecentMessageId());
                    // The attachment lives on the IMMessage, so the contact's latest message is
                    // fetched by its uuid with the blocking query, on the caller's thread.
                    List<IMMessage> messageList = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                    if (messageList != null && messageList.size()>0){
                        for (IMMessage imMessage : messageList){
                            if(imMessage.getMsgType() == MsgTypeEnum.custom){
                                CustomAttachment attachment = (CustomAttachment) imMessage.getAttachment();
                                if (attachment == null) {
                                    continue;
                                }
                                int second = attachment.getSecond();

                                // 红包
                                if (attachment.getFirst() == 21) {
                                    if (second == 212) {
                                        LuckyMoneyTipsAttachment customAttachment = (LuckyMoneyTipsAttachment) imMessage.getAttachment();
                                        LuckyMoneyInfo luckyMoneyInfo = customAttachment.getLuckyMoneyInfo();
                                        String uid = String.valueOf(AuthModel.get().getCurrentUid());
                                        if (!Objects.equals(uid, String.valueOf(luckyMoneyInfo.getReceiveUid())) && !Objects.equals(uid, String.valueOf(luckyMoneyInfo.getSenderUid()))){
                                            // Clears the team's unread count so the hidden contact
                                            // no longer adds to unread totals such as
                                            // queryUnreadMsg().
                                            NIMClient.getService(MsgService.class).clearUnreadCount(messageInfo.getContactId(), SessionTypeEnum.Team);
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


            }
        }
        return recents;
    }

    /**
     * Returns the holder's instance.
     */
    public static IMMessageManager get() {
        return IMMessageManager.Helper.INSTANCE;
    }

    /**
     * Filtering runs first, so messages dropped by filterMessage never produce events. The rest
     * are dispatched on their first type.
     */
    private void registerInComingMessage() {
        Observer<List<IMMessage>> incomingMessageObserver =
                (Observer<List<IMMessage>>) messages -> {
                    // This filters, and may shrink, the list object handed in by the SDK.
                    List<IMMessage> imMessages = filterMessage(messages);
                    if (imMessages != null && imMessages.size()>0){
                        imMessages.forEach(message -> {
                            if (message.getMsgType() == MsgTypeEnum.custom) {
                                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                                if (attachment == null) {
                                    // Inside forEach, return only skips this message and moves to
                                    // the next.
                                    return;
                                }
                                int first = attachment.getFirst();
                                switch (first) {
                                    // 大转盘
                                    case 13: {
                                        LotteryAttachment lotteryAttachment = (LotteryAttachment) message.getAttachment();
                                        // The activity event carrying the lottery info is posted
                                        // before the web view refresh event.
                                        EventBus.getDefault()
                                                .post(new ActivityEvent().setLotteryInfo(lotteryAttachment.getLotteryInfo()));
                                        EventBus.getDefault()
                                                .post(new WebViewRefreshEvent());
                                        break;
                                    }
                                    // 财富等级
                                    case 24: {
                                        LevelUpAttachment levelUpAttachment = (LevelUpAttachment) message.getAttachment();
                                        // Second type 241 posts a LevelUpEvent with the sequence
                                        // run through AccountConverter, and 242 posts a
                                        // CharmLevelUpEvent with only the name. Any other second
                                        // type posts nothing.
                                        if (levelUpAttachment.getSecond() == 241){
                                            EventBus.getDefault()
                                                    .post(new LevelUpEvent()
                                                            .setLevelName(levelUpAttachment.levelName)
                                                            .setLevelSeq(AccountConverter.convert(levelUpAttachment.levelSeq)));
                                        } else if (levelUpAttachment.getSecond() == 242){
                                            EventBus.getDefault()
                                                    .post(new CharmLevelUpEvent()
                                                            .setLevelName(levelUpAttachment.levelName));
                                        }
                                        break;
                                    }
                                    // 榜单
                                    case 55: {
                                        // Nothing is posted unless DemoCache.noticeRankChanged()
                                        // is true. When it is, 552 maps to setTopOne(true), 553 to
                                        // setTopOne(false), and other second types are ignored.
                                        if (DemoCache.noticeRankChanged()) {
                                            RankChangeAttachment rankUpdateAttachment = (RankChangeAttachment) message.getAttachment();
                                            if (rankUpdateAttachment.getSecond() == 552) {
                                                EventBus.getDefault().post(new RankChangeEvent().setTopOne(true)
                                                        .setMessage(rankUpdateAttachment.getMessage()));
                                            } else if (rankUpdateAttachment.getSecond() == 553) {
                                                EventBus.getDefault().post(new RankChangeEvent().setTopOne(false)
                                                        .setMessage(rankUpdateAttachment.getMessage()));
                                            }
                                        }
                                        break;
                                    }
                                    // No attachment data is read here; subscribers only learn that
                                    // a change arrived.
                                    case 32:
                                        // 大厅推荐位
                                        EventBus.getDefault()
                                                .post(new HallInfoChangeEvent());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }


                };
        // The boolean true registers the observer in the NIM API, and false would unregister it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    /**
     * Filtering only runs for non-empty batches. Empty or null batches post nothing.
     */
    private void registerRecentContactObserver(){
        Observer<List<RecentContact>> messageObserver =
                (Observer<List<RecentContact>>) messages -> {
                    if (messages != null && messages.size()>0){
                        List<RecentContact> recentContacts = filterRecentContact(messages);
                        // Posts the filtered list object itself, so subscribers receive it by its
                        // runtime list class.
                        EventBus.getDefault().post(recentContacts);
                    }
                };
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, true);
    }



    /**
     * Always uses the P2P session type, so a team contact with the same id is not removed here.
     */
    public void deleteRecentContact(String account) {
        NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
    }




    /**
     * Each call registers both observers again, with no guard, so calling init() twice would
     * produce duplicate events.
     */
    public void init() {
        Log.e(TAG, "IMMessageManager: init" );
        registerInComingMessage();
        registerRecentContactObserver();
    }

    /**
     * The total comes straight from the SDK across all sessions.
     */
    public int queryUnreadMsg() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }
}
