/*
 * Embeds the IM library's recent-contacts list as a child fragment and customises it through a
 * RecentContactsCallback. Unread-count changes are rebroadcast on EventBus, taps on P2P
 * conversations open a chat or notification screen, and custom attachments get their own one-line
 * digest. The inRoom flag, read from the arguments in onCreate, is passed to the child and also
 * decides whether unread counts are posted and which chat activity opens. initiate depends on
 * onFindViews having created the child, because it sets the child's callback, and any UserInfo
 * event makes the child reload its messages.
 */
package com.minevo.doudou.ui.im.recent;

import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseFragment;
import com.minevo.doudou.community.ui.DynamicNotifyActivity;
import com.minevo.doudou.ui.im.UnreadCountChangeEvent;
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity;
import com.minevo.doudou.ui.im.avtivity.NimRoomP2PMessageActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.im.custom.bean.BoxCritAttachment;
import com.minevo.xchat_android_core.im.custom.bean.CarAttachment;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachment;
import com.minevo.xchat_android_core.im.custom.bean.LuckyMoneyTipsAttachment;
import com.minevo.xchat_android_core.im.custom.bean.MonsterAwardAttachment;
import com.minevo.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.RankChangeAttachment;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgMengShengCommunityAttachment;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgMengShengH5Attachment;
import com.minevo.xchat_android_core.im.custom.bean.SysMsgMengShengTopicAttachment;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.minevo.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.bean.UserInfo;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近会话列表
 */
public class RecentListFragment extends BaseFragment {

    /**
     * Created in onFindViews and used by initiate and by the UserInfo handler.
     */
    private RecentContactsFragment contactsFragment;
    private boolean inRoom;// 是否厅聊界面

    /**
     * The flag is kept in the arguments so that it comes back when the system recreates the
     * fragment; onCreate reads it back.
     */
    public static RecentListFragment newInstance(boolean isInRoom) {
        Bundle args = new Bundle();
        args.putBoolean("isInRoom", isInRoom);
        RecentListFragment recentListFragment = new RecentListFragment();
        recentListFragment.setArguments(args);
        return recentListFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recent_list;
    }

    @Override
    public void onFindViews() {
        // replace keeps exactly one child in the container, and commitAllowingStateLoss lets the
        // transaction run even after the state has been saved.
        contactsFragment = RecentContactsFragment.newInstance(inRoom);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.recent_container, contactsFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        contactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int i) {
                // Inside a room the count is not posted, so only the standalone list feeds
                // UnreadCountChangeEvent subscribers.
                if (!inRoom) {
                    // 通知消息更新
                    EventBus.getDefault().post(new UnreadCountChangeEvent(i));
                }
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 启动单聊
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    // Tapping a non-P2P session does nothing. The contact whose id matches the
                    // push-user id in the cached init info opens the dynamic notification screen
                    // instead of a chat, logs a stat event and has its unread count cleared right
                    // here.
                    if (recent.getContactId().equals(InitialModel.get().getCacheInitInfo().getPyqPushUserId())) {
                        DynamicNotifyActivity.start(mContext);
                        StatUtil.onEvent("message_dongtainotice", "消息中心_动态通知");
                        NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
                    } else {
                        // 如果从房间进入的，就停留在房间聊天界面
                        if (inRoom) {
                            NimRoomP2PMessageActivity.start(mContext, recent.getContactId());
                        } else {
                            NimP2PMessageActivity.start(mContext, recent.getContactId());
                        }
                    }
                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Returning null means this callback gives no digest of its own for tip messages.
                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // The digest is chosen by the attachment's first type value and, for some types,
                // also by its second value; each cast relies on that value implying the matching
                // subclass. Any combination that matches no branch ends at the final return of
                // null.
                if (attachment instanceof CustomAttachment) {
                    CustomAttachment customAttachment = (CustomAttachment) attachment;
                    if (customAttachment.getFirst() == 6) {
                        return "您关注的TA上线啦，快去围观吧~~~";
                    } else if (customAttachment.getFirst() == 3) {
                        return "[礼物]";
                    } else if (customAttachment.getFirst() == 10) {
                        // Types 10, 15 and 19 take their text from the typed attachment itself, so
                        // the digest is whatever title or message the attachment carries.
                        return ((NoticeAttachment) attachment).getTitle();
                    } else if (customAttachment.getFirst() == 13) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("恭喜您，获得抽奖机会");
                        return sb.toString();

                    } else if (customAttachment.getFirst() == 15) {
                        return ((CarAttachment) attachment).msg;
                    } else if (customAttachment.getFirst() == 19) {
                        return ((MonsterAwardAttachment) attachment).title;
                    } else if (customAttachment.getFirst() == 24) {
                        return "升级消息";
                    } else if (customAttachment.getFirst() == 22) {
                        // Second values 221 to 224 each pick a specific share label, and any other
                        // second value gets the generic share label.
                        if (customAttachment.getSecond() == 221) { // 分享类型-房间
                            return "[分享房间]";
                        } else if (customAttachment.getSecond() == 222) { // 分享类型-家族
                            return "[分享家族]";
                        } else if (customAttachment.getSecond() == 223) { // 分享类型-群组
                            return "[分享群组]";
                        } else if (customAttachment.getSecond() == 224) { // 分享类型-语音
                            return "[分享声音]";
                        } else {
                            return "[您收到一条分享消息]";
                        }
                    } else if (customAttachment.getFirst() == 21) {
                        // Only second values 211 and 212 return here; any other type-21 message
                        // falls through to the final null.
                        if (customAttachment.getSecond() == 211) {
                            return "[您收到了一个群红包]";
                        } else if (customAttachment.getSecond() == 212) {
                            LuckyMoneyTipsAttachment luckyMoneyTipsAttachment = (LuckyMoneyTipsAttachment) attachment;
                            String cuid = String.valueOf(AuthModel.get().getCurrentUid());
                            LuckyMoneyInfo luckyMoneyInfo = luckyMoneyTipsAttachment.getLuckyMoneyInfo();
                            String uid = String.valueOf(luckyMoneyInfo.getSenderUid());
                            String receiveUid = luckyMoneyInfo.getReceiveUid();
                            // The wording depends on who the current user is. With current uid 100
                            // and sender uid 100 it reads as the receiver taking your packet; with
                            // receive uid 100 it reads as you taking the sender's packet;
                            // otherwise both nicknames are shown. The uids are compared as
                            // strings, which is why the numeric sender uid is converted first.
                            if (Objects.equals(cuid, uid)) {
                                return "[" + luckyMoneyInfo.getReceiveNick() + "领取了你的红包]";
                            } else if (Objects.equals(cuid, receiveUid)) {
                                return "[你领取了" + luckyMoneyInfo.getNick() + "的红包]";
                            } else {
                                return "[" + luckyMoneyInfo.getReceiveNick() + "领取了" + luckyMoneyInfo.getNick() + "的红包]";
                            }
                        }
                    } else if (customAttachment.getFirst() == 23) {
                        return "[您收到一条系统消息]";
                    } else if (customAttachment.getFirst() == 38) {
                        // Second values 381, 382 and 383 map to three different attachment
                        // classes, each with a title; other values fall through to null.
                        if (customAttachment.getSecond() == 381) {
                            SysMsgMengShengCommunityAttachment sysMsgMengShengAttachment = (SysMsgMengShengCommunityAttachment) attachment;
                            return sysMsgMengShengAttachment.title;
                        } else if (customAttachment.getSecond() == 382) {
                            SysMsgMengShengTopicAttachment sysMsgMengShengTopicAttachment = (SysMsgMengShengTopicAttachment) attachment;
                            return sysMsgMengShengTopicAttachment.title;
                        } else if (customAttachment.getSecond() == 383) {
                            SysMsgMengShengH5Attachment sysMsgMengShengH5Attachment = (SysMsgMengShengH5Attachment) attachment;
                            return sysMsgMengShengH5Attachment.title;
                        }
                    } else if (customAttachment.getFirst() == 28) {
                        // Every type-28 message except 284 shares one generic label; 284 is cast
                        // to AitMeAttachment and shows that message's content.
                        if (customAttachment.getSecond() != 284) {
                            return "[您收到一条公聊大厅相关消息]";
                        } else {
                            AitMeAttachment aitMeAttachment = (AitMeAttachment) customAttachment;
                            return aitMeAttachment.getAitMeInfo().getContent();
                        }
                    } else if (customAttachment.getFirst() == 46) {
                        return "[您收到一个全服红包]";
                    } else if (customAttachment.getFirst() == 47) {
                        return "[感兴趣的动态]";
                    } else if (attachment instanceof RankChangeAttachment) {
                        return ((RankChangeAttachment) customAttachment).getMessage();
                    } else if (customAttachment.getFirst() == 32
                            || customAttachment.getFirst() == 56) {
                        return "[您收到一条公会消息]";
                    } else if (customAttachment instanceof BoxCritAttachment) {
                        return "立即参与>>";
                    }
                } else if (attachment instanceof AudioAttachment) {
                    return "[语音]";
                }
                return null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lives in onCreate and removal in onDestroy, so the subscription stays
        // active while the view is destroyed and recreated.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Without arguments inRoom stays false, which gives the standalone list behaviour.
            inRoom = getArguments().getBoolean("isInRoom", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        // Delivered on the main thread for every UserInfo posted to the default bus; reloading
        // requires contactsFragment to have been created in onFindViews.
        contactsFragment.requestMessages(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
