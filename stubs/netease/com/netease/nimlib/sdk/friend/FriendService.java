// Stand-in for the NetEase IM SDK's FriendService (not served; in-process): the logged-in account's blacklist.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendService {
    public InvocationFuture<Void> addToBlackList(String account) {
        String owner = NimCore.getAccount();
        if (owner == null || account == null || account.isEmpty()) {
            return NimCore.failure(ResponseCode.RES_EPARAM);
        }
        synchronized (NimCore.class) {
            NimCore.blacklist(owner).add(account);
        }
        FriendServiceObserve.blackListObservers.fire(new BlackListChangedNotify(Collections.singletonList(account), Collections.emptyList()));
        return NimCore.success(null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        String owner = NimCore.getAccount();
        if (owner == null || account == null) {
            return NimCore.failure(ResponseCode.RES_EPARAM);
        }
        synchronized (NimCore.class) {
            NimCore.blacklist(owner).remove(account);
        }
        FriendServiceObserve.blackListObservers.fire(new BlackListChangedNotify(Collections.emptyList(), Collections.singletonList(account)));
        return NimCore.success(null);
    }

    public boolean isInBlackList(String account) {
        return NimCore.isInBlackList(NimCore.getAccount(), account);
    }

    public List<String> getBlackList() {
        String owner = NimCore.getAccount();
        synchronized (NimCore.class) {
            return owner == null ? new ArrayList<>() : new ArrayList<>(NimCore.blacklist(owner));
        }
    }

    public boolean isMyFriend(String account) {
        String owner = NimCore.getAccount();
        synchronized (NimCore.class) {
            return owner != null && NimCore.friends(owner).contains(account);
        }
    }

    public List<String> getFriendAccounts() {
        String owner = NimCore.getAccount();
        synchronized (NimCore.class) {
            return owner == null ? new ArrayList<>() : new ArrayList<>(NimCore.friends(owner));
        }
    }
}
