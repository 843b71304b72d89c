// Stand-in for the NetEase IM SDK's MsgService (not served; in-process): P2P/team sessions kept per account here.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimCore.setParser(parser);
    }

    /**
     * The resend flag is ignored in this stub; in the NetEase SDK, true marks a resend of a
     * message whose earlier send failed.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String from = NimCore.getAccount();
        if (from == null) {
            return NimCore.failure(ResponseCode.RES_EXCEPTION);
        }
        int code = NimCore.deliver(from, message);
        return code == ResponseCode.RES_SUCCESS ? NimCore.success(null) : NimCore.failure(code);
    }

    /** The word list is fetched from NetEase's servers, which can't be had here: the list is empty, nothing is hit. */
    public com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        return new com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult(0, content);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        NimCore.saveLocal(message, notify);
        return NimCore.success(null);
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        message.setTime(time);
        return saveMessageToLocal(message, notify);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> out = new ArrayList<>();
        String owner = NimCore.getAccount();
        if (owner != null && uuids != null) {
            for (String uuid : uuids) {
                IMMessage m = NimCore.findMessage(owner, uuid);
                if (m != null) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** Messages of a session before the anchor's time (all when anchor is null), oldest first. */
    public List<IMMessage> queryMessageListExBlock(String sessionId, SessionTypeEnum type, IMMessage anchor, int limit) {
        String owner = NimCore.getAccount();
        List<IMMessage> out = new ArrayList<>();
        if (owner == null) {
            return out;
        }
        synchronized (NimCore.class) {
            List<IMMessage> all = NimCore.session(owner, type, sessionId);
            for (int i = all.size() - 1; i >= 0 && out.size() < limit; i--) {
                IMMessage m = all.get(i);
                if (anchor == null || m.getTime() < anchor.getTime()) {
                    out.add(m);
                }
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** The stored message takes the changed extensions and content of this one. */
    public void updateIMMessage(IMMessage message) {
        String owner = NimCore.getAccount();
        IMMessage stored = owner == null ? null : NimCore.findMessage(owner, message.getUuid());
        if (stored != null && stored != message) {
            stored.setLocalExtension(message.getLocalExtension());
            stored.setContent(message.getContent());
            stored.setAttachment(message.getAttachment());
            stored.setStatus(message.getStatus());
        }
    }

    public void deleteChattingHistory(IMMessage message) {
        String owner = NimCore.getAccount();
        if (owner != null && message != null) {
            synchronized (NimCore.class) {
                NimCore.session(owner, message.getSessionType(), message.getSessionId()).remove(message);
            }
        }
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String owner = NimCore.getAccount();
        List<RecentContact> out = new ArrayList<>();
        if (owner != null) {
            synchronized (NimCore.class) {
                out.addAll(NimCore.recentMap(owner).values());
            }
            Collections.reverse(out);
        }
        return NimCore.success(out);
    }

    public void deleteRecentContact(RecentContact contact) {
        if (contact != null) {
            deleteRecentContact2(contact.getContactId(), contact.getSessionType());
        }
    }

    public void deleteRecentContact2(String account, SessionTypeEnum type) {
        String owner = NimCore.getAccount();
        if (owner != null) {
            NimCore.removeRecent(owner, type, account);
        }
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        String owner = NimCore.getAccount();
        if (owner != null) {
            NimCore.clearUnread(owner, type, account);
        }
    }

    public void clearAllUnreadCount() {
        String owner = NimCore.getAccount();
        if (owner == null) {
            return;
        }
        List<RecentContact> all;
        synchronized (NimCore.class) {
            all = new ArrayList<>(NimCore.recentMap(owner).values());
        }
        for (RecentContact c : all) {
            NimCore.clearUnread(owner, c.getSessionType(), c.getContactId());
        }
    }

    public int getTotalUnreadCount() {
        String owner = NimCore.getAccount();
        return owner == null ? 0 : NimCore.totalUnread(owner);
    }

    /** The session open on screen: its messages arrive read. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        String owner = NimCore.getAccount();
        boolean session = account != null && !account.isEmpty() && type != null && type != SessionTypeEnum.None;
        NimCore.setChatting(session ? type : null, session ? account : null);
        if (owner != null && session) {
            NimCore.clearUnread(owner, type, account);
        }
    }
}
