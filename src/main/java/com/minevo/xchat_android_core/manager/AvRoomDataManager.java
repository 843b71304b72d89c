/*
 * Process-wide, lazily created singleton holding the state of the chat room the user is currently
 * in: room info, a map from mic position to seat data, member and admin lists, UI flags and a
 * capped cache of public-screen messages. Most fields are public and written directly by other
 * code; the methods answer identity questions (current user, room owner, admin), room-mode
 * questions read from RoomInfo type and playType, and mic lookups that scan mMicQueueMemberMap.
 * Checks that read mCurrentRoomInfo return false or 0 while it is null, and Integer.MIN_VALUE
 * means not on a mic because -1 is the owner's seat. release() is the reset for leaving a room,
 * and only the message cache is guarded by a lock.
 */
package com.minevo.xchat_android_core.manager;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.databinding.ObservableArrayList;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.community.UserVo;
import com.minevo.xchat_android_core.player.PlayerModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 当前所在房间的数据: 房间信息、麦位队列、成员和管理员
 */
public class AvRoomDataManager {

    /** 房主的麦位 */
    public static final int OWNER_MIC_POSITION = -1;
    /** 玩法: 普通/相亲/家族PK */
    public static final int PLAY_TYPE_NORMAL = 1;
    /**
     * Compared with RoomInfo.getPlayType() by isDatingMode and isPkMode.
     */
    public static final int PLAY_TYPE_DATING = 2;
    public static final int PLAY_TYPE_PK = 3;
    /** 单人房的房间类型 */
    public static final int ROOM_TYPE_SINGLE = 6;
    /**
     * Upper bound of the message cache; adding the 301st message drops the oldest one.
     */
    private static final int MAX_CACHE_MESSAGES = 300;

    private static volatile AvRoomDataManager instance;

    /**
     * Null means not in a room; getRoomUid, getRoomId and the mode checks fall back to 0 or false,
     * and MagicModel refuses to send room messages.
     */
    public RoomInfo mCurrentRoomInfo;
    public EnterChatRoomResultData mEnterChatRoomResultData;
    /** 麦位 -> 麦上信息 */
    public SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();
    /** 麦位 -> 麦位在屏幕上的坐标 */
    public SparseArray<Point> mMicPointMap;
    public ChatRoomMember mOwnerMember;
    public ChatRoomMember mRoomCreateMember;
    /**
     * Admins matched by account string; addAdminMember keeps each account at most once.
     */
    public List<ChatRoomMember> mRoomManagerList = new ArrayList<>();
    public List<ChatRoomMember> mRoomAllMemberList = new ArrayList<>();
    public List<ChatRoomMember> mRoomFixedMemberList = new ArrayList<>();
    /** 排麦的用户 */
    public ObservableArrayList<UserVo> queueMicUsers = new ObservableArrayList<>();
    public boolean mIsNeedGiftEffect = true;
    public boolean mIsNeedOpenMic = true;
    public boolean isLeaveMode;
    public boolean haveSelfChange;
    public String avatar;
    public String nick;
    public String trtcSig;
    public List<String> phrases;

    private final List<ChatRoomMessage> chatRoomMessages = new ArrayList<>();
    /**
     * Built once on first request and not reset by release(), so later rooms reuse the same
     * stream.
     */
    private Flowable<ChatRoomMessage> chatRoomMsgProcessor;

    /**
     * Double-checked locking on the volatile instance; the constructor is private, so this is the
     * only way to get the object.
     */
    public static AvRoomDataManager get() {
        if (instance == null) {
            synchronized (AvRoomDataManager.class) {
                if (instance == null) {
                    instance = new AvRoomDataManager();
                }
            }
        }
        return instance;
    }

    private AvRoomDataManager() {
    }

    /**
     * 离开房间时清空所有房间数据, 停下房间的背景音乐并离开语音频道
     */
    public void release() {
        // Music and the voice channel stop first, then every field is put back to its initial
        // value; mMicPointMap and chatRoomMsgProcessor are left as they are.
        PlayerModel.get().stop();
        AudioEngineManager.get().leaveChannel();
        mCurrentRoomInfo = null;
        mEnterChatRoomResultData = null;
        mMicQueueMemberMap.clear();
        mOwnerMember = null;
        mRoomCreateMember = null;
        mRoomManagerList.clear();
        mRoomAllMemberList.clear();
        mRoomFixedMemberList.clear();
        queueMicUsers.clear();
        mIsNeedGiftEffect = true;
        mIsNeedOpenMic = true;
        isLeaveMode = false;
        haveSelfChange = false;
        avatar = null;
        nick = null;
        trtcSig = null;
        phrases = null;
        // Locked because the message stream appends to this list on whatever thread emits.
        synchronized (chatRoomMessages) {
            chatRoomMessages.clear();
        }
    }

    public void clearMembers() {
        // Drops only the full and fixed member lists; admins, the owner and mic seats stay.
        mRoomAllMemberList.clear();
        mRoomFixedMemberList.clear();
    }

    public long getRoomUid() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getUid();
    }

    public long getRoomId() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getRoomId();
    }

    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomUid) {
        // True when no room is current or the given room owner uid differs from the current one.
        return mCurrentRoomInfo == null || mCurrentRoomInfo.getUid() != roomUid;
    }

    // ---------------- 身份 ----------------

    /** 该账号是否当前用户(自己) */
    public boolean isOwner(String account) {
        // Means the current user, not the room owner: the account string must equal the current
        // uid in decimal, so "1001" matches uid 1001 and an empty or null account never does.
        return !TextUtils.isEmpty(account)
                && account.equals(String.valueOf(AuthModel.get().getCurrentUid()));
    }

    public boolean isOwner(long uid) {
        return uid == AuthModel.get().getCurrentUid();
    }

    /** 自己是否房主 */
    public boolean isRoomOwner() {
        return isRoomOwner(AuthModel.get().getCurrentUid());
    }

    /** 该账号是否房主 */
    public boolean isRoomOwner(String account) {
        // Compares the account with the room owner's uid in decimal form; false outside a room.
        return mCurrentRoomInfo != null && !TextUtils.isEmpty(account)
                && account.equals(String.valueOf(mCurrentRoomInfo.getUid()));
    }

    public boolean isRoomOwner(long uid) {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == uid;
    }

    /** 自己是否管理员 */
    public boolean isRoomAdmin() {
        // Turns the own uid into an account string to reuse the list search below.
        return isRoomAdmin(String.valueOf(AuthModel.get().getCurrentUid()));
    }

    public boolean isRoomAdmin(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        for (ChatRoomMember member : mRoomManagerList) {
            if (account.equals(member.getAccount())) {
                return true;
            }
        }
        return false;
    }

    /** 房主或管理员 */
    public boolean isManager() {
        return isRoomOwner() || isRoomAdmin();
    }

    public boolean isManager(String account) {
        return isRoomOwner(account) || isRoomAdmin(account);
    }

    public void addAdminMember(ChatRoomMember chatRoomMember) {
        // Null members and accounts already listed are ignored.
        if (chatRoomMember == null || isRoomAdmin(chatRoomMember.getAccount())) {
            return;
        }
        mRoomManagerList.add(chatRoomMember);
    }

    public void removeManagerMember(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        // Walks backwards so removing an element does not skip the next one; every entry with the
        // account is removed.
        for (int i = mRoomManagerList.size() - 1; i >= 0; i--) {
            if (account.equals(mRoomManagerList.get(i).getAccount())) {
                mRoomManagerList.remove(i);
            }
        }
    }

    public ChatRoomMember getChatRoomMember(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        // Searches mRoomAllMemberList only, so members held just in the fixed list are not found.
        for (ChatRoomMember member : mRoomAllMemberList) {
            if (account.equals(member.getAccount())) {
                return member;
            }
        }
        return null;
    }

    // ---------------- 房间模式 ----------------

    public boolean isSingleRoom() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == ROOM_TYPE_SINGLE;
    }

    public boolean isDatingMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getPlayType() == PLAY_TYPE_DATING;
    }

    public boolean isPkMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getPlayType() == PLAY_TYPE_PK;
    }

    /** 相亲和家族PK这类特殊玩法 */
    public boolean isSpecialMode() {
        return isDatingMode() || isPkMode();
    }

    public boolean isOpenQueueWaitingMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isOpenQueueWaitingMode();
    }

    public boolean isShowGiftValue() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isShowGiftValue();
    }

    /** 相亲模式下坐在房主麦位的主持人 */
    public boolean isPreside(long uid) {
        // True only in dating mode for a user seated on OWNER_MIC_POSITION (-1); any other seat,
        // or being off mic (Integer.MIN_VALUE), gives false.
        return isDatingMode() && getMicPosition(uid) == OWNER_MIC_POSITION;
    }

    /** 家族PK模式下坐在房主麦位的主持人 */
    public boolean isPkPreside(long uid) {
        return isPkMode() && getMicPosition(uid) == OWNER_MIC_POSITION;
    }

    /** 相亲模式下该用户是否已经选择过 */
    public boolean isSelectUser(long uid) {
        // Found through the mic map, so an off-mic user always counts as not selected.
        RoomQueueInfo info = getRoomQueueMemberInfoByAccount(String.valueOf(uid));
        return info != null && info.mChatRoomMember != null && info.mChatRoomMember.isHasSelectUser();
    }

    /** 离开模式下, 该用户是否房主 */
    public boolean isLeaveModeRoomOwner(long uid) {
        return isLeaveMode && isRoomOwner(uid);
    }

    /** 是否有麦位正在倒计时 */
    public boolean isStartCountdown() {
        long now = CurrentTimeUtils.getCurrentTime();
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            // A seat counts while its expiry time is later than now, e.g. expiry 1000 against now
            // 900 gives true; seats without mic info are skipped.
            if (info != null && info.mRoomMicInfo != null && info.mRoomMicInfo.getExpiredTime() > now) {
                return true;
            }
        }
        return false;
    }

    /**
     * 家族PK开始前: 红方(前一半麦位)和蓝方(后一半麦位)都至少有一人
     */
    public boolean checkPkMicroQueueReady() {
        // Non-owner positions in the SparseArray's ascending key order; the first half is red and
        // the rest blue.
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            if (mMicQueueMemberMap.keyAt(i) != OWNER_MIC_POSITION) {
                positions.add(mMicQueueMemberMap.keyAt(i));
            }
        }
        // Integer division: with 8 seats half is 4, so indexes 0 to 3 are red and 4 to 7 blue;
        // with 9 seats blue gets 5.
        int half = positions.size() / 2;
        boolean red = false;
        boolean blue = false;
        for (int i = 0; i < positions.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.get(positions.get(i));
            if (info != null && info.mChatRoomMember != null) {
                if (i < half) {
                    red = true;
                } else {
                    blue = true;
                }
            }
        }
        // Both sides need at least one seated member; an empty map returns false.
        return red && blue;
    }

    // ---------------- 麦位 ----------------

    public boolean isOnMic(long uid) {
        return getMicPosition(uid) != Integer.MIN_VALUE;
    }

    public boolean isOnMic(String account) {
        return getMicPosition(account) != Integer.MIN_VALUE;
    }

    /** 自己是否在麦上 */
    public boolean isOwnerOnMic() {
        return isOnMic(AuthModel.get().getCurrentUid());
    }

    /**
     * 用户所在的麦位, 不在麦上返回Integer.MIN_VALUE
     */
    public int getMicPosition(long uid) {
        // Linear scan returning the first seat whose member uid matches.
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null && info.mChatRoomMember.getUid() == uid) {
                return mMicQueueMemberMap.keyAt(i);
            }
        }
        return Integer.MIN_VALUE;
    }

    public int getMicPosition(String account) {
        if (TextUtils.isEmpty(account)) {
            return Integer.MIN_VALUE;
        }
        try {
            // A non-numeric account is treated as off mic instead of throwing.
            return getMicPosition(Long.parseLong(account));
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int micPosition) {
        return mMicQueueMemberMap.get(micPosition);
    }

    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        int position = getMicPosition(account);
        // Null when the account is off mic or not a number.
        return position == Integer.MIN_VALUE ? null : mMicQueueMemberMap.get(position);
    }

    public String getRoomQueueMemberUidByMicPosition(int micPosition) {
        RoomQueueInfo info = mMicQueueMemberMap.get(micPosition);
        // Null for an unknown or empty seat, otherwise the member uid in decimal.
        if (info == null || info.mChatRoomMember == null) {
            return null;
        }
        return String.valueOf(info.mChatRoomMember.getUid());
    }

    public void addRoomQueueInfo(String micPosition, RoomQueueInfo roomQueueInfo) {
        // Integer.parseInt throws NumberFormatException for a non-numeric position; an existing
        // entry for that position is replaced.
        mMicQueueMemberMap.put(Integer.parseInt(micPosition), roomQueueInfo);
    }

    /** 把麦上的人都抱下来, 麦位信息保留 */
    public void resetMicMembers() {
        // Keeps every RoomQueueInfo, so seat state such as mRoomMicInfo survives while the seated
        // members are removed.
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null) {
                info.mChatRoomMember = null;
            }
        }
    }

    /** 麦上成员发消息时带上的扩展信息(头饰等) */
    public void updateQueueChatRoomMemberExtension(String account, Map<String, Object> extension) {
        // Does nothing for accounts that are not on a mic.
        RoomQueueInfo info = getRoomQueueMemberInfoByAccount(account);
        if (info != null && info.mChatRoomMember != null) {
            info.mChatRoomMember.setExtension(extension);
        }
    }

    // ---------------- 公屏消息 ----------------

    public List<ChatRoomMessage> getChatRoomMessages() {
        synchronized (chatRoomMessages) {
            // Returns a copy taken under the lock so callers can iterate while new messages
            // arrive.
            return new ArrayList<>(chatRoomMessages);
        }
    }

    /**
     * 公屏消息流, 收到的消息同时缓存起来, 供重新打开公屏时显示
     */
    public Flowable<ChatRoomMessage> getChatRoomMsgProcessor() {
        // Messages are cached only while a subscriber receives them; building the Flowable alone
        // caches nothing.
        if (chatRoomMsgProcessor == null) {
            // Own sent messages come as event 3 (IMNetEaseManager.addMessagesImmediately).
            chatRoomMsgProcessor = Flowable.merge(IMNetEaseManager.get().getChatRoomMsgFlowable(),
                    IMNetEaseManager.get().getChatRoomEventObservable()
                            .filter(e -> e.getEvent() == 3 && e.getChatRoomMessage() != null).map(RoomEvent::getChatRoomMessage))
                    .doOnNext(message -> {
                        synchronized (chatRoomMessages) {
                            chatRoomMessages.add(message);
                            // Trims from the front, so the cache keeps the newest 300 messages.
                            if (chatRoomMessages.size() > MAX_CACHE_MESSAGES) {
                                chatRoomMessages.remove(0);
                            }
                        }
                    });
        }
        return chatRoomMsgProcessor;
    }
}
