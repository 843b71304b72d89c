/*
 * Singleton that, when first created, registers an observer for incoming chat room messages and
 * forwards the hall's messages as EventBus events, keeping deletions separate from ordinary
 * messages. Routing depends on publicChatHallId being set first, because the observer compares
 * each message's session id with it and loadHistory pulls from it. The remaining fields are plain
 * state that callers set and read. loadHistory replays recent messages through the same dispatch
 * path, while fetchHistory gives older pages straight to the caller's callback without posting
 * events.
 */
package com.minevo.xchat_android_core.public_chat_hall.manager;

import com.minevo.xchat_android_core.public_chat_hall.attachment.DeleteMsgAttachment;
import com.minevo.xchat_android_core.public_chat_hall.event.PublicChatHallMsgDeleteEvent;
import com.minevo.xchat_android_core.public_chat_hall.event.PublicChatHallMsgIncomingEvent;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Objects;

/**
 * 公聊大厅(全服聊天室)的状态: 聊天室id/房主uid(来自初始化信息)、是否进入成功、是否被拉黑、
 * 上次发广播的时间; 收到大厅消息时发出 PublicChatHallMsgIncomingEvent / PublicChatHallMsgDeleteEvent
 */
public class PublicChatHallDataManager {

    /** 每次拉取历史消息的条数 */
    private static final int HISTORY_LIMIT = 20;

    /**
     * Declared volatile so that double-checked locking in get() publishes a fully built instance.
     */
    private static volatile PublicChatHallDataManager instance;

    /**
     * Must be set before hall messages arrive or history loads, because both use its string form
     * as the room id.
     */
    private long publicChatHallId;
    private String publicChatHallUid;
    private boolean inBlacklist;
    private boolean enterSuccess;
    /**
     * Stored and returned as given; this class never reads it for any decision.
     */
    private long millisLastSendBroadcast;

    /**
     * Runs for every batch of chat room messages the SDK delivers, from any room; a null batch is
     * ignored.
     */
    private final Observer<List<ChatRoomMessage>> incomingObserver = messages -> {
        if (messages == null) {
            return;
        }
        for (ChatRoomMessage message : messages) {
            // members coming, going or muted are the room's notices, not hall messages
            if (Objects.equals(message.getSessionId(), String.valueOf(publicChatHallId)) && message.getMsgType() != MsgTypeEnum.notification) {
                dispatchMessage(message);
            }
        }
    };

    public static PublicChatHallDataManager get() {
        if (instance == null) {
            synchronized (PublicChatHallDataManager.class) {
                if (instance == null) {
                    instance = new PublicChatHallDataManager();
                }
            }
        }
        return instance;
    }

    private PublicChatHallDataManager() {
        // Registration happens once, when get() first builds the instance.
        NIMChatRoomSDK.getChatRoomServiceObserve().observeReceiveMessage(incomingObserver, true);
    }

    private void dispatchMessage(ChatRoomMessage message) {
        // A DeleteMsgAttachment produces a delete event; every other message, whatever its
        // attachment, produces an incoming event.
        if (message.getAttachment() instanceof DeleteMsgAttachment) {
            EventBus.getDefault().post(new PublicChatHallMsgDeleteEvent((DeleteMsgAttachment) message.getAttachment()));
        } else {
            EventBus.getDefault().post(new PublicChatHallMsgIncomingEvent().setChatRoomMessage(message));
        }
    }

    public long getPublicChatHallId() {
        return publicChatHallId;
    }

    public void setPublicChatHallId(long publicChatHallId) {
        this.publicChatHallId = publicChatHallId;
    }

    public String getPublicChatHallUid() {
        return publicChatHallUid;
    }

    public void setPublicChatHallUid(String publicChatHallUid) {
        this.publicChatHallUid = publicChatHallUid;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public boolean isEnterSuccess() {
        return enterSuccess;
    }

    public void setEnterSuccess(boolean enterSuccess) {
        this.enterSuccess = enterSuccess;
    }

    public long getMillisLastSendBroadcast() {
        return millisLastSendBroadcast;
    }

    public void setMillisLastSendBroadcast(long millisLastSendBroadcast) {
        this.millisLastSendBroadcast = millisLastSendBroadcast;
    }

    /**
     * 进入大厅后拉最近的消息, 按时间先后发出
     */
    public void loadHistory() {
        // Uses the stored hall id, so this must run after setPublicChatHallId.
        String roomId = String.valueOf(publicChatHallId);
        // Asks for at most HISTORY_LIMIT messages, starting from the current time.
        NIMChatRoomSDK.getChatRoomService().pullMessageHistory(roomId, System.currentTimeMillis(), HISTORY_LIMIT)
                .setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMessage> messages) {
                        if (messages == null) {
                            return;
                        }
                        // 历史消息从新到旧返回
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            dispatchMessage(messages.get(i));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * 拉取比anchor更早的历史消息
     */
    public void fetchHistory(String roomId, IMMessage anchor, RequestCallbackWrapper<List<ChatRoomMessage>> callback) {
        // With no anchor, or an anchor whose time is 0, paging starts from now; otherwise it
        // starts at the anchor's time, so each page continues from the oldest message already
        // shown.
        long startTime = anchor == null || anchor.getTime() == 0 ? System.currentTimeMillis() : anchor.getTime();
        // Unlike loadHistory, results go only to the callback and no EventBus events are posted;
        // the room id comes from the argument, not from publicChatHallId.
        NIMChatRoomSDK.getChatRoomService().pullMessageHistory(roomId, startTime, HISTORY_LIMIT)
                .setCallback(callback);
    }
}
