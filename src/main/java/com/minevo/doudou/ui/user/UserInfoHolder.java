/*
 * Wraps a single UserInfo that is fixed at construction and exposed read-only through a getter.
 */
package com.minevo.doudou.ui.user;

import com.minevo.xchat_android_core.user.bean.UserInfo;

public class UserInfoHolder {
    private UserInfo userInfo;

    public UserInfoHolder(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
