/*
 * A home header that keeps a short buffer of public chat hall messages fed by EventBus events,
 * shows a timed top broadcast, and turns taps into screen or room launches. buildHallMsg converts
 * each incoming hall event, reading the sender's extension entry through fillMsgInfo, and the
 * result is appended to hallMsgs. A delete event removes the matching message from both hallMsgs
 * and hallAdapter, then refills the adapter from the end of hallMsgs. A TopBroadInfoHolder event
 * subscribes to DatingModel's top message: each message shows the broadcast and schedules
 * hideBroadcastTask, and an error hides it. The view unregisters from EventBus when it is
 * detached.
 */
package com.minevo.doudou.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomViewHolderHelper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.home.RoomMuteHelper;
import com.minevo.doudou.home.SingleAnchorListActivity;
import com.minevo.doudou.home.adapter.HomeHallAdapter;
import com.minevo.doudou.radiodating.RadioDatingActivity;
import com.minevo.doudou.radiodating.TopBroadInfoHolder;
import com.minevo.doudou.radiodating.widget.DialogActionListener;
import com.minevo.doudou.radiodating.widget.TopBroadcast;
import com.minevo.doudou.ui.widget.Banner;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.dating.DatingModel;
import com.minevo.xchat_android_core.dating.bean.BroadCastMessage;
import com.minevo.xchat_android_core.find.FindModel;
import com.minevo.xchat_android_core.public_chat_hall.bean.HomeHallMsgInfo;
import com.minevo.xchat_android_core.public_chat_hall.event.PublicChatHallMsgDeleteEvent;
import com.minevo.xchat_android_core.public_chat_hall.event.PublicChatHallMsgIncomingEvent;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class FindHeaderView extends LinearLayout {
    private HeaderCallback callback;
    private HomeHallAdapter hallAdapter;
    private Context context;
    /**
     * Shared hide action, posted by showBroadcast and onError; showBroadcast removes it first, so
     * each new broadcast restarts the hide timer.
     */
    private Runnable hideBroadcastTask = () -> this.topBroadcast.setVisibility(View.GONE);
    /**
     * Guards stopPendingCallbacks, which clears handler messages only while this flag is true and
     * then resets it.
     */
    private boolean hasPendingCallbacks;
    private Handler handler;
    /**
     * Buffer of recent hall messages, created on the first incoming event; the delete handler
     * takes its refill item from the end of it.
     */
    private List<HomeHallMsgInfo> hallMsgs;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_chat)
    FrameLayout flChat;
    @BindView(R.id.fl_recommend_room)
    FrameLayout flRecommendRoom;
    @BindView(R.id.rv_recommend_room)
    RecyclerView rvRecommendRoom;
    @BindView(R.id.rv_hall_msg_list)
    RecyclerView rvHallMsgList;
    @BindView(R.id.top_broadcast)
    TopBroadcast topBroadcast;
    @BindView(R.id.rv_single_anchor)
    RecyclerView rvSingleAnchor;
    @BindView(R.id.ll_single_anchor)
    View llSingleAnchor;

    protected FindHeaderView() {
        super(null);
    }

    private void loadRandomRoom(int channelType) {
        FindModel.get().getRandomRoom(channelType)
                .doOnError(throwable -> ToastUtils.showToast(throwable.getMessage()))
                .subscribe(this::enterRandomRoom);
    }

    /**
     * Copies display fields from the sender's entry in the message extension, and a null entry
     * leaves every field unset. The level URL, charm URL and roomTag are cast straight to String.
     */
    private void fillMsgInfo(HomeHallMsgInfo hallMsgInfo, Map<String, Object> fromUserExt) {
        if (fromUserExt != null) {
            hallMsgInfo.setUserLevelUrl((String) fromUserExt.get("experUrl"));
            hallMsgInfo.setUserCharmLevelUrl((String) fromUserExt.get("charmUrl"));

            // gender is accepted as an Integer, or as a String parsed with Integer.valueOf, which
            // throws NumberFormatException on a non-numeric value; any other type leaves gender
            // unset.
            if (fromUserExt.get("gender") instanceof Integer) {
                hallMsgInfo.setGender((Integer) fromUserExt.get("gender"));
            } else if (fromUserExt.get("gender") instanceof String){
                hallMsgInfo.setGender(Integer.valueOf((String)fromUserExt.get("gender")));
            }
            // hallId and onlineNumber accept an Integer turned into text (42 becomes "42") or a
            // String as it is; any other type leaves the field unset.
            if (fromUserExt.get("hallId") instanceof Integer) {
                hallMsgInfo.setHallId(fromUserExt.get("hallId") + "");
            } else if (fromUserExt.get("hallId") instanceof String){
                hallMsgInfo.setHallId((String) fromUserExt.get("hallId"));
            }
            if (fromUserExt.get("onlineNumber") instanceof Integer) {
                hallMsgInfo.setOnLineNum(fromUserExt.get("onlineNumber") + "");
            } else if (fromUserExt.get("onlineNumber") instanceof String){
                hallMsgInfo.setOnLineNum((String) fromUserExt.get("onlineNumber"));
            }
            hallMsgInfo.setRoomTag((String) fromUserExt.get("roomTag"));
        }
    }

    private void enterRandomRoom(RoomInfo roomInfo) throws Throwable {
        StatUtil.onEvent("homepage_randomintoroom", "主页随机进房");
        AVRoomActivity.startRoomDefault(context, roomInfo.getUid());
    }

    /**
     * Hides the broadcast when the top-message stream fails, posting so the visibility change runs
     * on the view's thread.
     */
    private void onError(Throwable throwable) throws Throwable {
        topBroadcast.post(hideBroadcastTask);
    }

    @SuppressLint("CheckResult")
    private void subscribeTopMessage() {
        // Each TopBroadInfoHolder event adds a new subscription, and every message it emits goes
        // to showBroadcast.
        DatingModel.get().getTopMessage()
                .subscribe(this::showBroadcast,
                        this::onError);
    }

    private void showBroadcast(BroadCastMessage broadCastMessage){
        // The old hide is cancelled before the new one is scheduled, so a broadcast with second =
        // 5 stays for 5000 ms counted from its own arrival, and an earlier timer cannot cut it
        // short.
        rvHallMsgList.removeCallbacks(hideBroadcastTask);
        rvHallMsgList.postDelayed(hideBroadcastTask, broadCastMessage.second * 1000);
        topBroadcast.setVisibility(View.VISIBLE);
        topBroadcast.bindMessage(broadCastMessage);
        // Confirm opens the broadcaster's room only when roomId is positive, passing 3 along with
        // the nick and uid; cancel shows the mute dialog for that uid.
        topBroadcast.setClickListener(new DialogActionListener() {
            @Override
            public void onConfirm() {
                StatUtil.onEvent("home_find_radiodatingtoproom", "首页-发现-进入广播交友置顶房间");
                if (broadCastMessage.roomId > 0) {
                    AVRoomActivity.startRoomFrom(context, broadCastMessage.roomId,
                            3, broadCastMessage.nick, broadCastMessage.uid);
                }
            }

            @Override
            public void onCancel() {
                RoomMuteHelper.fetchAndShowMute(context, broadCastMessage.uid);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTopBroadcastData(TopBroadInfoHolder broadInfoHolder) {
        subscribeTopMessage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops hall and broadcast events reaching a detached view and keeps
        // EventBus from holding a reference to it.
        EventBus.getDefault().unregister(this);
        stopPendingCallbacks();
    }

    public void stopPendingCallbacks() {
        if (handler == null) return;
        if (hasPendingCallbacks) {
            // A null token removes every queued callback and message on this handler, not only
            // those posted from this view.
            handler.removeCallbacksAndMessages(null);
            hasPendingCallbacks = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicChatHallMsgDeleteEvent(PublicChatHallMsgDeleteEvent deleteEvent) {
        // A message matches when both sender account and send time are equal, and only the first
        // match is removed.
        if (ListUtils.isNotEmpty(hallMsgs)) {
            for (int i = 0; i < hallMsgs.size(); i++) {
                if (hallMsgs.get(i).getFromAccount().equals(deleteEvent.getDeleteMsgAttachment().getSendUid()) && hallMsgs.get(i).getSendTime() == deleteEvent.getDeleteMsgAttachment().getSendTime()) {
                    hallMsgs.remove(i);
                    break;
                }
            }
        }
        // The adapter is searched on its own. After the matching row is removed, the newest
        // buffered message is inserted at the top, so the visible list keeps its length whenever
        // hallMsgs still has items.
        if (ListUtils.isNotEmpty(hallAdapter.getData())) {
            for (int i = 0; i < hallAdapter.getData().size(); i++) {
                if (hallAdapter.getData().get(i).getFromAccount().equals(deleteEvent.getDeleteMsgAttachment().getSendUid()) && hallAdapter.getData().get(i).getSendTime() == deleteEvent.getDeleteMsgAttachment().getSendTime()) {
                    // 先删除，再插入，避免插入后位置偏移删错条目
                    hallAdapter.remove(i);
                    if (ListUtils.isNotEmpty(hallMsgs)){
                        // By this point the deleted message has already been removed from
                        // hallMsgs, so getLast cannot return it.
                        hallAdapter.addData(0, ListUtils.getLast(hallMsgs));
                    }
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicChatHallMsgIncomingEvent(PublicChatHallMsgIncomingEvent incomingEvent) {
        HomeHallMsgInfo hallMsgInfo = buildHallMsg(incomingEvent.getChatRoomMessage());
        if (hallMsgs == null) {
            hallMsgs = new ArrayList<>();
        }
        // Any incoming message makes the chat area visible.
        flChat.setVisibility(View.VISIBLE);
        hallMsgs.add(hallMsgInfo);
        // Trimming after the add holds the buffer at 14 items: with 14 present, the add makes 15,
        // which reaches the limit and drops the oldest.
        if (hallMsgs.size() >= 15) {
            hallMsgs.remove(0);
        }
    }

    private HomeHallMsgInfo buildHallMsg (ChatRoomMessage chatRoomMessage) {
        HomeHallMsgInfo hallMsgInfo = new HomeHallMsgInfo();
        // Alternates the theme against the adapter's top item: after theme 2 the new message gets
        // 1, after any other value it gets 2, and when getItem(0) gives null it also gets 2.
        HomeHallMsgInfo lastHallMsg = hallAdapter.getItem(0);
        if (lastHallMsg != null) {
            hallMsgInfo.setThemeColor(lastHallMsg.getThemeColor() == 2 ? 1 : 2);
        } else {
            hallMsgInfo.setThemeColor(2);
        }
        hallMsgInfo.setFromAccount(chatRoomMessage.getFromAccount());
        hallMsgInfo.setSendTime(chatRoomMessage.getTime());
        hallMsgInfo.setItemType(1);
        hallMsgInfo.setNick(ChatRoomViewHolderHelper.getNameText(chatRoomMessage));

        // 没有扩展信息时，自己发送的消息使用本地用户头像
        if (chatRoomMessage.getChatRoomMessageExtension() != null) {
            hallMsgInfo.setSenderAvatar(chatRoomMessage.getChatRoomMessageExtension().getSenderAvatar());
        } else if (chatRoomMessage.getFromAccount().equals(String.valueOf(UserUtils.getUserUid())) && UserUtils.getUserInfo() != null) {
            hallMsgInfo.setSenderAvatar(UserUtils.getUserInfo().getAvatar());
        }
        hallMsgInfo.setContent(chatRoomMessage.getContent());
        // The remote extension is keyed by account, and only the sender's own entry is read;
        // fillMsgInfo ignores a missing entry.
        Map<String, Object> extension = chatRoomMessage.getRemoteExtension();
        if (extension != null) {
            fillMsgInfo(hallMsgInfo, (Map<String, Object>) extension.get(chatRoomMessage.getFromAccount()));
        }
        return hallMsgInfo;
    }


    @OnClick({R.id.fl_chat, R.id.iv_enter_meet, R.id.ll_single_anchor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_chat:
                RadioDatingActivity.Companion.start(context);
                break;
            case R.id.iv_enter_meet:
                loadRandomRoom(3);
                break;
            case R.id.ll_single_anchor:
                // In this header the single-anchor entry opens the anchor list, while
                // FindHeaderNormalView requests a random room for the same id.
                SingleAnchorListActivity.launch(context);
                break;
        }
    }

    public void setCallBack(HeaderCallback cb) {
        callback = cb;
    }

    public interface HeaderCallback {
    }
}
