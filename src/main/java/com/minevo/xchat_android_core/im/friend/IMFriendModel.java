/*
 * A lazily created singleton that asks the NIM SDK's FriendService about friends and keeps an
 * in-memory set of accounts whose tips were closed. That set lives only as long as the instance.
 */
package com.minevo.xchat_android_core.im.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 云信好友关系, 以及私聊页里已关闭的提示
 */
public class IMFriendModel {

    /**
     * Being volatile lets double-checked locking avoid handing a half-built instance to another
     * thread.
     */
    private static volatile IMFriendModel instance;
    private final Set<String> closeTipsAccounts = new HashSet<>();

    public static IMFriendModel get() {
        if (instance == null) {
            synchronized (IMFriendModel.class) {
                if (instance == null) {
                    instance = new IMFriendModel();
                }
            }
        }
        return instance;
    }

    public boolean isMyFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    public List<String> getMyFriendsAccounts() {
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        // A null list from the SDK is replaced with a new empty ArrayList, so callers can iterate
        // without a null check.
        return accounts == null ? new ArrayList<>() : accounts;
    }

    public void addCloseTipsAccount(String account) {
        // The HashSet ignores duplicates, so adding the same account twice changes nothing.
        closeTipsAccounts.add(account);
    }

    public boolean hasCloseTips(String account) {
        return closeTipsAccounts.contains(account);
    }
}
