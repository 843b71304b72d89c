// Stand-in for the NetEase IM SDK's UserService (not served; in-process): IM user cards known here.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return NimCore.cachedUserInfo(account);
    }

    /** Cards already known here; accounts not yet seen are left out. */
    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String a : accounts) {
            NimUserInfo info = NimCore.cachedUserInfo(a);
            if (info != null) {
                out.add(info);
            }
        }
        return out;
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String a : accounts) {
            if (a != null && !a.isEmpty()) {
                out.add(NimCore.userInfo(a));
            }
        }
        return NimCore.success(out);
    }
}
