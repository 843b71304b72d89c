// Stand-in for the NetEase IM SDK's FriendServiceObserve (not served; in-process).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;

public class FriendServiceObserve {
    static final NimCore.Observers<BlackListChangedNotify> blackListObservers = new NimCore.Observers<>();

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        blackListObservers.register(observer, register);
    }
}
