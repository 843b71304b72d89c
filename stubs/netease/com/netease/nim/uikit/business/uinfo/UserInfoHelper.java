// Stand-in for the NIM UIKit's UserInfoHelper (not served; in-process).
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UserInfoHelper {
    /** The title of a session: "我的电脑" for the own account, else the user's name. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P && id != null && id.equals(NimUIKitImpl.getAccount())) {
            return "我的电脑";
        }
        return NimUserInfoCache.getInstance().getUserDisplayName(id);
    }
}
