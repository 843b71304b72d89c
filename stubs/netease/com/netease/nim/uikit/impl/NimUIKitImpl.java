// Stand-in for the NIM UIKit's NimUIKitImpl (not served; in-process): the UIKit's state.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class NimUIKitImpl {
    public static SessionCustomization commonP2PSessionCustomization;
    public static SessionCustomization commonTeamSessionCustomization;

    private static Context context;
    private static String account;
    private static final UIKitOptions options = new UIKitOptions();
    private static SessionEventListener sessionListener;
    private static ContactEventListener contactEventListener;
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new LinkedHashMap<>();
    private static final IUserInfoProvider<UserInfo> userInfoProvider = account -> NimUserInfoCache.getInstance().getUserInfo(account);
    private static final OnlineStateContentProvider onlineStateContentProvider = new OnlineStateContentProvider() {
        @Override
        public String getSimpleDisplay(String account) {
            return "";
        }

        @Override
        public String getDetailDisplay(String account) {
            return "";
        }
    };

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(
                notify -> contactChangedObservable.notifyBlackListChanged(notify.getAddedAccounts(), notify.getRemovedAccounts()), true);
    }

    public static Context getContext() { return context; }
    public static String getAccount() { return account; }
    public static void setAccount(String a) { account = a; }
    public static UIKitOptions getOptions() { return options; }
    public static SessionEventListener getSessionListener() { return sessionListener; }
    public static void setSessionListener(SessionEventListener l) { sessionListener = l; }
    public static void setContactEventListener(ContactEventListener l) { contactEventListener = l; }
    public static ContactChangedObservable getContactChangedObservable() { return contactChangedObservable; }
    public static UserInfoObservable getUserInfoObservable() { return userInfoObservable; }
    public static IUserInfoProvider<UserInfo> getUserInfoProvider() { return userInfoProvider; }

    /** No presence subscription here, so no online state is shown. */
    public static boolean enableOnlineState() { return false; }
    public static OnlineStateChangeObservable getOnlineStateChangeObservable() { return onlineStateChangeObservable; }
    public static OnlineStateContentProvider getOnlineStateContentProvider() { return onlineStateContentProvider; }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The view holder registered for the attachment's class (or for one of its superclasses). */
    public static Class<? extends MsgViewHolderBase> getViewHolder(MsgAttachment attachment) {
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }
}
