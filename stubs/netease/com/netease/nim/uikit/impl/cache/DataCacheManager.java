// Stand-in for the NIM UIKit's DataCacheManager (not served; in-process).
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.Collections;

public class DataCacheManager {
    /** Loads the logged-in account's own card into the cache. */
    public static void buildDataCacheAsync() {
        String account = NimUIKitImpl.getAccount();
        if (account != null && !account.isEmpty()) {
            NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account));
        }
    }
}
