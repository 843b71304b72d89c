// Stand-in for the NetEase IM SDK's RecentContact (not served; in-process): one session in the recent list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage last;
    private int unreadCount;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public String getContactId() { return contactId; }
    public SessionTypeEnum getSessionType() { return sessionType; }
    public String getFromAccount() { return last == null ? null : last.getFromAccount(); }
    public String getFromNick() { return last == null ? null : last.getFromNick(); }
    public String getContent() { return last == null ? "" : last.getContent(); }
    public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.undef : last.getMsgType(); }
    public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }
    public String getRecentMessageId() { return last == null ? null : last.getUuid(); }
    public long getTime() { return last == null ? 0 : last.getTime(); }
    public int getUnreadCount() { return unreadCount; }

    /** Used by the in-process store: the last message and the unread count. */
    public void update(IMMessage message, int unreadCount) {
        if (message != null) {
            this.last = message;
        }
        this.unreadCount = unreadCount;
    }
}
