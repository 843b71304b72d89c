// Stand-in for the NetEase IM SDK's ChatRoomMember (not served; in-process).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMember implements Serializable {
    private String roomId;
    private String account;
    private MemberType memberType = MemberType.GUEST;
    private String nick;
    private String avatar;
    private Map<String, Object> extension;
    private boolean online;
    private boolean inBlackList;
    private boolean muted;
    private long enterTime;
    private long tempMuteEnd;

    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public MemberType getMemberType() { return memberType; }
    public void setMemberType(MemberType memberType) { this.memberType = memberType; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public Map<String, Object> getExtension() { return extension; }
    public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public boolean isInBlackList() { return inBlackList; }
    public void setInBlackList(boolean inBlackList) { this.inBlackList = inBlackList; }
    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public long getEnterTime() { return enterTime; }
    /** Seconds of a temporary mute still left (0 when none). */
    public long getTempMuteDuration() { return Math.max(0, (tempMuteEnd - System.currentTimeMillis()) / 1000); }
    public boolean isTempMuted() { return getTempMuteDuration() > 0; }
    public void setTempMuteEnd(long tempMuteEnd) { this.tempMuteEnd = tempMuteEnd; }
    public void setEnterTime(long enterTime) { this.enterTime = enterTime; }

    /** A copy, so callers never change the room's own record. */
    public ChatRoomMember copy() {
        ChatRoomMember m = new ChatRoomMember();
        m.roomId = roomId; m.account = account; m.memberType = memberType; m.nick = nick;
        m.avatar = avatar; m.extension = extension; m.online = online; m.inBlackList = inBlackList;
        m.muted = muted; m.enterTime = enterTime; m.tempMuteEnd = tempMuteEnd;
        return m;
    }
}
