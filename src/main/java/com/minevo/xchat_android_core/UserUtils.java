/*
 * Static shortcuts for the logged-in user's UID and cached info and for the current room's ID and
 * owner UID. Each call reads afresh from the auth, user and room singletons, with no caching here.
 */
package com.minevo.xchat_android_core;

import android.text.TextUtils;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public class UserUtils {
    /**
     * 获取当前用户的UID
     *
     * @return UID
     */
    public static long getUserUid() {
        return AuthModel.get().getCurrentUid();
    }

    /**
     * 获取当前登录用户信息
     *
     * @return 当前登录用户信息，完整的UserInfo
     */
    public static UserInfo getUserInfo() {
        return UserModel.get().getCacheLoginUserInfo();
    }

    /**
     * 获取当前所在房间的ID
     *
     * @return 当前房间ID，不在房间内时返回0
     */
    public static long getCurrentRoomId() {
        return null == AvRoomDataManager.get().mCurrentRoomInfo ? 0 : AvRoomDataManager.get().mCurrentRoomInfo.getRoomId();
    }

    /**
     * Uses the same null check as getCurrentRoomId but returns the room info's uid, or 0 when no
     * room info is held.
     */
    public static long getCurrentRoomUid() {
        return null == AvRoomDataManager.get().mCurrentRoomInfo ? 0 : AvRoomDataManager.get().mCurrentRoomInfo.getUid();
    }

    /**
     * 根据传入Uid,判断是否是登陆用户
     *
     * @param uid 用户ID
     * @return 本地用户：true；非自己用户：false
     */
    public static boolean isMyself(long uid) {
        return uid == AuthModel.get().getCurrentUid();
    }

    /**
     * 根据传入Uid,判断是否是登陆用户
     *
     * @param uid 用户ID
     * @return 本地用户：true；非自己用户：false
     */
    public static boolean isMyself(String uid) {
        // A null or empty string counts as not self. A non-numeric string makes Long.parseLong
        // throw NumberFormatException rather than return false. Example: "123" is parsed to 123
        // and compared with the current UID.
        if (TextUtils.isEmpty(uid)) {
            return false;
        } else {
            return Long.parseLong(uid) == AuthModel.get().getCurrentUid();
        }
    }



}
