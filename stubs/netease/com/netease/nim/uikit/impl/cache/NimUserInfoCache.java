// Stand-in for the NIM UIKit's NimUserInfoCache (not served; in-process): the IM user cards known here.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    /**
     * Reads the card straight from the SDK's UserService on each call, so this stub keeps no map
     * of its own, unlike the UIKit's NimUserInfoCache, which holds the fetched cards in memory.
     */
    public NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        if (param == null || param.isEmpty()) {
                            callback.onFailed(404);
                        } else {
                            callback.onSuccess(param.get(0));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onFailed(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onException(exception);
                    }
                });
    }

    /** The card's name, or the account when it has none. */
    public String getUserDisplayName(String account) {
        NimUserInfo info = getUserInfo(account);
        return info == null || info.getName() == null || info.getName().isEmpty() ? account : info.getName();
    }
}
