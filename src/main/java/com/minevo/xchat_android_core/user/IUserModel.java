/*
 * Declares the user-profile operations. These cover cached lookups, fetching or refreshing from
 * the server, batch loads by uid list, profile edits, photos, privacy and payment-password
 * settings, transfers, gift walls, default nicks and share codes. Besides the getCache* calls, the
 * getCacheThenServer* maps, saveUserInfo, requestUserInfoMapByUidList and requestCompleteUserInfo
 * also return plain values or void rather than streams.
 */
package com.minevo.xchat_android_core.user;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.user.bean.GiftWallInfo;
import com.minevo.xchat_android_core.user.bean.NewUserInfo;
import com.minevo.xchat_android_core.user.bean.UserInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * getCache* methods return a value directly; the rest return Single streams.
 */
public interface IUserModel extends IModel {

    UserInfo getCacheLoginUserInfo();

    UserInfo getCacheUserInfoByUid(long uid);

    UserInfo getCacheUserInfoByUid(long uid, boolean update);

    void saveUserInfo(UserInfo userInfo);

    Single<UserInfo> updateCurrentUserInfo();

    Single<UserInfo> getUserInfo(final long uid, boolean update);

    Single<UserInfo> searchUserInfo(String nick, int page, int pageSize);

    Single<UserInfo> requestUserInfo(long uid);

    /**
     * Returns nothing; the caller-supplied map is the output, and the second overload adds a
     * pageSize.
     */
    void requestUserInfoMapByUidList(List<Long> uidList, LinkedHashMap<Long, UserInfo> map);

    void requestUserInfoMapByUidList(List<Long> uidList, LinkedHashMap<Long, UserInfo> map, int pageSize);

    /**
     * The result is a LinkedHashMap keyed by uid, so iteration follows insertion order.
     */
    LinkedHashMap<Long, UserInfo> getCacheThenServerUserInfoMapByUidList(List<Long> uidList);

    LinkedHashMap<Long, UserInfo> getCacheThenServerUserInfoMapByUidList(List<Long> uidList, int pageSize);

    /**
     * Emits the raw ServiceResult wrapper rather than unwrapped data, so callers must check
     * success themselves.
     */
    Single<ServiceResult<List<NewUserInfo>>> getNerUserList(int pageNum, int pageSize);

    Single<UserInfo> requestUpdateUserInfo(UserInfo userInfo);

    /**
     * Returns void, so callers get no stream to observe; the overload below adds a cody argument.
     */
    void requestCompleteUserInfo(UserInfo userInfo, String birth, String nick, String gender);

    void requestCompleteUserInfo(UserInfo userInfo, String birth, String nick, String gender, String cody);

    Single<String> requestAddPhoto(String photoUrl);

    Single<String> requestDeletePhoto(long pid);

    Single<String> userTransfer(String transUid, String goodId);

    Single<String> setOrder(String order);

    Single<String> setPrivacy(boolean isPrivacy);

    Single<String> setPayPwd(String pwd);

    /**
     * 重置支付密码
     */
    Single<String> resetPayPwd(String newPwd, String code);

    /**
     * 开启/关闭 其他设备登陆的推送通知
     */
    Single<Boolean> switchOtherLoginNotice();

    /**
     * 获取用户的礼物墙
     */
    Single<List<GiftWallInfo>> requestUserGiftWall(long uid, int giftNum);

    /**
     * Takes uids as strings, unlike the long uids used by the other methods.
     */
    Single<List<UserInfo>> loadUserInfoByUids(List<String> uidList);

    Single<List<UserInfo>> getGiveUserList();

    Single<String> getDefaultNick();

    Single<String> getShareCode();
}
