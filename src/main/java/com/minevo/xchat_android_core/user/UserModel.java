/*
 * Fetches, caches and updates user profiles and exposes them as RxJava Singles or greenrobot
 * EventBus posts. Server calls go through a Retrofit interface. The signed-in user is held in
 * currentUserInfo. Other profiles go into a uid-keyed concurrent cache, read back synchronously by
 * the getCache methods. One singleton instance registers itself on the event bus when built, so a
 * LoginEvent loads the current profile, a LogoutEvent clears it, and a RequestCurrentUserInfoEvent
 * refreshes it. Bulk lookups return cached entries at once, then fetch the rest in batches of 50
 * and post the filled map when done.
 */
package com.minevo.xchat_android_core.user;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.auth.event.LoginEvent;
import com.minevo.xchat_android_core.auth.event.LogoutEvent;
import com.minevo.xchat_android_core.bean.response.RequestError;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.bean.response.result.GiftWallListResult;
import com.minevo.xchat_android_core.bean.response.result.UserListResult;
import com.minevo.xchat_android_core.bean.response.result.UserResult;
import com.minevo.xchat_android_core.user.bean.GiftWallInfo;
import com.minevo.xchat_android_core.user.bean.NewUserInfo;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.user.bean.UserRecommendRoomInfo;
import com.minevo.xchat_android_core.user.event.CurrentUserInfoCompleteEvent;
import com.minevo.xchat_android_core.user.event.CurrentUserInfoCompleteFailEvent;
import com.minevo.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.minevo.xchat_android_core.user.event.OtherUserInfoEvent;
import com.minevo.xchat_android_core.user.event.RequestCurrentUserInfoEvent;
import com.minevo.xchat_android_core.user.event.RequestUserInfoMapEvent;
import com.minevo.xchat_android_core.user.event.RequestUserInfoUpdateErrorEvent;
import com.minevo.xchat_android_core.user.event.RequestUserInfoUpdateEvent;
import com.minevo.xchat_android_core.user.event.UserInfoReadyEvent;
import com.minevo.xchat_android_core.utils.net.BeanObserver;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.utils.StringUtils;
import com.minevo.xchat_android_library.utils.crypto.DesCipher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Reached only through get(), because the constructor is private; callers depend on the IUserModel
 * interface.
 */
public class UserModel extends com.minevo.xchat_android_core.base.BaseModel implements IUserModel
{
    private static final String TAG = "UserModel";
    public static final int TYPE_HOME = 1;
    public static final int TYPE_ATTENTION = 2;
    /**
     * The signed-in user's profile. It is set by saveUserInfo and by the update and complete-info
     * success paths, cleared by onLogout, and read by the mute handler and by the login failure
     * branch.
     */
    private UserInfo currentUserInfo;
    /**
     * Main profile cache, keyed by uid. saveCache only writes entries with a positive uid and a
     * non-null value, so a miss here means "never fetched". The getCache methods and
     * getCacheThenServerUserInfoMapByUidList read it.
     */
    private Map<Long, UserInfo> mInfoCache = new ConcurrentHashMap<>(new HashMap());
    /**
     * Retrofit proxy for the Api interface at the bottom. Every network call in this class starts
     * from it.
     */
    private final Api api = com.minevo.xchat_android_library.rxnet.RxNet.create(Api.class);
    /**
     * Runs on the main looper, so its mute reset never races UI reads. Any message it receives
     * clears the mute flag on whatever currentUserInfo holds when the message fires. onLogin and
     * updateCurrentUserInfo schedule message 0 for when the mute ends.
     */
    private android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper())
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            if (currentUserInfo != null)
            {
                currentUserInfo.setMute(false);
            }
        }
    };
    /**
     * Second cache, used only by getUserInfo. It is filled only when getUserInfo fetches from the
     * network, so profiles loaded by other methods do not appear here.
     */
    private android.util.LongSparseArray<UserInfo> mUserInfoMap = new android.util.LongSparseArray<>();

    /**
     * Ignores null so the sparse array never holds a null value, and replaces any earlier entry
     * for the same uid.
     */
    private void addUserInfo(UserInfo userInfo)
    {
        if (userInfo == null)
        {
            return;
        }

        mUserInfoMap.put(userInfo.getUid(), userInfo);
    }

    /**
     * Lazy holder idiom: Helper is loaded, and the model is built and registered with EventBus, on
     * the first call only.
     */
    public static IUserModel get()
    {
        return Helper.INSTANCE;
    }

    /**
     * Unwraps the ServiceResult by hand. A success yields the data, and any other result becomes
     * an error carrying the server message. The network call runs on the io scheduler and the
     * result is delivered on the main thread.
     */
    private Single<UserRecommendRoomInfo> loadRecommendRoom(String uid)
    {
        return api.loadRecommendRoom(uid)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult<UserRecommendRoomInfo>, SingleSource<? extends UserRecommendRoomInfo>>()
                {
                    @Override
                    public SingleSource<? extends UserRecommendRoomInfo> apply(ServiceResult<UserRecommendRoomInfo> serviceResult) throws Exception
                    {
                        if (serviceResult.isSuccess())
                        {
                            return Single.just(serviceResult.getData());
                        }
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                });
    }

    /**
     * A uid of 0 or less, or a null profile, is silently dropped, so callers need not check before
     * saving.
     */
    private void saveCache(long uid, UserInfo userinfo)
    {
        if (uid > 0 && userinfo != null)
        {
            mInfoCache.put(uid, userinfo);
        }
    }

    /**
     * Looks up the signed-in uid in the cache without any network call. It returns null if the
     * profile has not been fetched or the uid is 0.
     */
    @Override
    public UserInfo getCacheLoginUserInfo()
    {
        long uid = AuthModel.get().getCurrentUid();
        return getCacheUserInfoByUid(uid);
    }

    /**
     * Returns a map right away, holding only the uids already cached, in input order. The missing
     * uids are fetched asynchronously into the same map object, which the caller may still be
     * holding. A null or empty list returns a fresh empty map and starts no request.
     */
    @Override
    public LinkedHashMap<Long, UserInfo> getCacheThenServerUserInfoMapByUidList(List<Long> uidList)
    {
        if (uidList == null || uidList.size() < 1)
        {
            return new LinkedHashMap<>();
        }
        LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap = new LinkedHashMap<>();
        android.util.Log.d(TAG, "uidListsize===" + uidList.size());
        List<Long> uidListToQuery = new ArrayList<>();
        // Splits the input into hits and misses. For example, with uids [5, 7, 9] and only 7
        // cached, the map gets 7 and the query list becomes [5, 9].
        for (int i = 0, ii = uidList.size(); i < ii; i++)
        {
            Long id = uidList.get(i);
            UserInfo userInfo = mInfoCache.get(id);
            if (userInfo != null)
            {
                userInfoLinkedHashMap.put(id, userInfo);
            }
            if (userInfo == null)
            {
                uidListToQuery.add(id);
            }
        }

        if (uidListToQuery.size() > 0)
        {
            android.util.Log.d(TAG, "getCacheThenServerUserInfoMapByUidList: 111111111111");
        }
        // Called even when nothing is missing. In that case the callee posts a
        // RequestUserInfoMapEvent with the cached map at once, so listeners are notified either
        // way.
        requestUserInfoMapByUidList(uidListToQuery, userInfoLinkedHashMap);

        // The returned map may still be partial. Listeners wanting the complete result wait for
        // the map posted on the event bus.
        return userInfoLinkedHashMap;
    }

    /**
     * Cache-only lookup with no background refresh.
     */
    @Override
    public UserInfo getCacheUserInfoByUid(long uid)
    {
        return getCacheUserInfoByUid(uid, false);
    }

    /**
     * handleBeanData reduces the ServiceResult to its payload, as the Single<String> return type
     * shows, and handleSchedulers sets the threads for subscription and delivery.
     */
    @Override
    public Single<String> getDefaultNick()
    {
        return api.getDefaultNick()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<java.util.List<UserInfo>> getGiveUserList()
    {
        return api.getGiveUserList()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Unlike the neighbouring wrappers, this keeps the ServiceResult wrapper, so the caller checks
     * success and reads the data itself.
     */
    @Override
    public Single<ServiceResult<java.util.List<NewUserInfo>>> getNerUserList(int page, int pageSize)
    {
        return api.getNerUserList(page, pageSize)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Sends the signed-in uid. The schedulers are composed before the payload is unwrapped here,
     * the reverse of the other wrappers.
     */
    @Override
    public Single<java.lang.String> getShareCode()
    {
        return api.getShareCode(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    /**
     * Serves from mUserInfoMap when isFresh is false and the uid is present there; otherwise it
     * always hits the server. A uid of 0 or less fails at once without a request.
     */
    @Override
    public Single<UserInfo> getUserInfo(long uid, boolean isFresh)
    {
        if (uid <= 0)
        {
            return Single.error(new Exception("uid不合法"));
        }
        if (!isFresh)
        {
            // indexOfKey is used rather than get, so a hit is decided by the presence of the key
            // alone.
            if (mUserInfoMap.indexOfKey(uid) >= 0)
            {
                return Single.just(mUserInfoMap.get(uid));
            }
        }
        // The request runs on io, results arrive on the main thread, and handleException is
        // applied before the data is inspected.
        return api.requestUserInfo(String.valueOf(uid))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.handleException())
                .flatMap(result ->
                {
                    UserInfo userInfo = result.getData();
                    // On success the profile is written to both caches and announced as an
                    // OtherUserInfoEvent. A null payload becomes an error, so subscribers never
                    // receive null.
                    if (userInfo != null)
                    {
                        saveCache(uid, userInfo);
                        addUserInfo(userInfo);
                        EventBus.getDefault().post(new OtherUserInfoEvent(userInfo));
                        return Single.just(userInfo);
                    }
                    else
                    {
                        return Single.error(new Exception("服务器返回的userInfo字段为空"));
                    }
                });
    }

    /**
     * Accepts only strings made entirely of the digits 0 to 9: "007" matches, while "-5" and "12a"
     * do not. The pattern is recompiled on each call.
     */
    public boolean isNumeric(String s)
    {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(s).matches();
    }

    /**
     * Joins the uids with commas into a single query. For example, ["3","8"] is sent as "3,8".
     * Nothing is cached here.
     */
    @Override
    public Single<java.util.List<UserInfo>> loadUserInfoByUids(java.util.List<java.lang.String> str)
    {
        String uids = StringUtils.join(str, ",");
        return api.getUserInfoListUrl(uids)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Loads the signed-in user's profile after login and subscribes at once. The result is only
     * seen through events: the profile object itself, then a UserInfoReadyEvent.
     */
    public void onLogin(long uid)
    {
        api.requestUserInfo(String.valueOf(uid))
                .flatMap(userInfoJson ->
                {
                    // Only a non-null, successful result with data counts as a valid profile.
                    // Anything else falls through to the "invalid userInfo" error.
                    if (userInfoJson != null && userInfoJson.isSuccess() && userInfoJson.getData() != null)
                    {
                        UserInfo userInfo = userInfoJson.getData();
                        // A profile returned with uid 0 is given the uid that was requested, so
                        // saveCache, which skips uid 0, still stores it.
                        if (userInfo.getUid() == 0)
                        {
                            userInfo.setUid(uid);
                        }
                        // The profile is saved before the nick check, so even an incomplete
                        // profile becomes currentUserInfo.
                        saveUserInfo(userInfo);
                        if (userInfo.isMute())
                        {
                            // Removing any pending message 0 first keeps a single mute-expiry
                            // timer. The delay is the mute end time minus the server timestamp, in
                            // milliseconds: an end of 1,000,060,000 against a timestamp of
                            // 1,000,000,000 gives 60,000 ms. Android treats a negative delay as
                            // zero.
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, userInfo.getMuteEndTime() - userInfoJson.getTimestamp());
                        }
                        // An empty nick means the profile is unfinished. NeedCompleteInfoEvent is
                        // posted and the chain errors out, so the success events below are
                        // skipped.
                        if (TextUtils.isEmpty(userInfo.getNick()))
                        {
                            EventBus.getDefault().post(new NeedCompleteInfoEvent());
                            return Single.error(new Throwable("need nick and avatar"));
                        }
                        return Single.just(userInfoJson.getData());
                    }
                    else
                    {
                        // Posts a LogoutEvent only when no profile was loaded earlier. A failed
                        // refresh while a profile exists leaves the session alone.
                        if (currentUserInfo == null)
                        {
                            EventBus.getDefault().post(new LogoutEvent());
                        }
                    }
                    return Single.error(new Throwable("invalid userInfo"));
                })
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(userInfo ->
                {
                    saveUserInfo(userInfo);
                    EventBus.getDefault().post(userInfo);
                    EventBus.getDefault().post(new UserInfoReadyEvent());
                })
                .subscribe();
    }

    /**
     * Main-thread bus callback. The uid is read from AuthModel rather than from the event.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event)
    {
        onLogin(AuthModel.get().getCurrentUid());
    }

    /**
     * Only the signed-in profile is cleared. Both caches keep their entries.
     */
    public void onLogout()
    {
        currentUserInfo = null;
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event)
    {
        onLogout();
    }

    /**
     * Fire-and-forget refresh. Results reach listeners through the events posted by
     * updateCurrentUserInfo.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onRequestCurrentUserInfo(RequestCurrentUserInfoEvent event)
    {
        updateCurrentUserInfo().subscribe();
    }

    /**
     * After a successful upload, the current profile is refetched so the cached profile includes
     * the new photo. That refresh is subscribed separately, and its failure does not affect this
     * Single.
     */
    @Override
    public Single<String> requestAddPhoto(String photoStr)
    {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        return api.addPhoto(ticket, photoStr, String.valueOf(uid))
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(uploadResult ->
                {
                    updateCurrentUserInfo(uid).subscribe();
                });
    }

    /**
     * Same as the five-argument form with no invite code.
     */
    @Override
    public void requestCompleteUserInfo(UserInfo userInfo, String shareChannel, String shareUid, String roomUid)
    {
        requestCompleteUserInfo(userInfo, shareChannel, shareUid, roomUid, null);
    }

    /**
     * Sends the ticket and the signed-in uid with the photo id. The caller subscribes, and the
     * profile is not refreshed afterwards.
     */
    @Override
    public Single<String> requestDeletePhoto(long pid)
    {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        return api.deletePhoto(ticket, String.valueOf(uid), String.valueOf(pid))
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Sends only the fields that carry a value, then refetches the whole profile so the stored
     * copy matches the server. The refetched profile becomes currentUserInfo and is cached.
     * Listeners get the profile and a RequestUserInfoUpdateEvent, or a
     * RequestUserInfoUpdateErrorEvent on failure.
     */
    @Override
    public Single<UserInfo> requestUpdateUserInfo(UserInfo userInfo)
    {
        if (StringUtils.isEmpty(String.valueOf(userInfo.getUid())))
        {
            return Single.error(new Throwable("empty uid"));
        }
        String ticket = AuthModel.get().getTicket();
        // Empty strings and non-positive numbers become null, and Retrofit omits null form fields,
        // so the server leaves those attributes unchanged.
        String birthStr = !StringUtils.isEmpty(userInfo.getBirthStr()) ? String.valueOf(userInfo.getBirthStr()) : null;
        String nick = !StringUtils.isEmpty(userInfo.getNick()) ? userInfo.getNick() : null;
        String signture = !StringUtils.isEmpty(userInfo.getSignture()) ? userInfo.getSignture() : null;
        String userVoice = !StringUtils.isEmpty(userInfo.getUserVoice()) ? userInfo.getUserVoice() : null;
        String voiceDura = userInfo.getVoiceDura() > 0 ? String.valueOf(userInfo.getVoiceDura()) : null;
        String avatar = !StringUtils.isEmpty(userInfo.getAvatar()) ? userInfo.getAvatar() : null;
        String region = !StringUtils.isEmpty(userInfo.getRegion()) ? userInfo.getRegion() : null;
        // userDesc is passed through without the emptiness check, so an empty string is still sent
        // as a field.
        String userDesc = userInfo.getUserDesc();
        String gender = userInfo.getGender() > 0 ? String.valueOf(userInfo.getGender()) : null;
        // The four share and invite slots are null here because only requestCompleteUserInfo fills
        // them.
        return api.updateUserInfo(
                ticket,
                String.valueOf(userInfo.getUid()),
                birthStr,
                nick,
                avatar,
                gender,
                null,
                null,
                null,
                null,
                signture,
                userVoice,
                voiceDura,
                region,
                userDesc)
                .compose(RxHelper.handleBeanData())
                .flatMap(new Function<UserInfo, SingleSource<UserInfo>>()
                {
                    @Override
                    public SingleSource<UserInfo> apply(com.minevo.xchat_android_core.user.bean.UserInfo userInfo) throws Exception
                    {
                        // The uid for the refetch comes from the update response, not from the
                        // argument.
                        return api.requestUserInfo(String.valueOf(userInfo.getUid()))
                                .compose(RxHelper.handleBeanData());
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(updatedInfo ->
                {
                    saveCache(updatedInfo.getUid(), updatedInfo);
                    currentUserInfo = updatedInfo;
                    EventBus.getDefault().post(updatedInfo);
                    EventBus.getDefault().post(new RequestUserInfoUpdateEvent());
                })
                .doOnError(throwable -> EventBus.getDefault().post(new RequestUserInfoUpdateErrorEvent(throwable.getMessage())));
    }

    /**
     * The order type is sent as its decimal string, and the result is not cached.
     */
    @Override
    public Single<java.util.List<GiftWallInfo>> requestUserGiftWall(long uid, int orderType)
    {
        return api.giftWall(String.valueOf(uid), String.valueOf(orderType))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Always goes to the server. On success the profile is cached under the requested uid and an
     * OtherUserInfoEvent is posted. Unlike getUserInfo, it does not fill mUserInfoMap.
     */
    @Override
    public Single<UserInfo> requestUserInfo(long uid)
    {
        return api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(new Consumer<UserInfo>()
                {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception
                    {
                        saveCache(uid, userInfo);
                        EventBus.getDefault().post(new OtherUserInfoEvent(userInfo));
                    }
                });
    }

    /**
     * Fetches user profiles at most 50 per request, chaining the next batch from each success
     * callback, and accumulates them into one map. When the last batch lands, the map itself is
     * posted on the event bus. On a batch error, whatever has been gathered so far is posted.
     */
    @Override
    public void requestUserInfoMapByUidList(List<Long> uidListToQuery, LinkedHashMap<Long, UserInfo> prevUserInfo)
    {
        // With nothing to fetch, the existing map is wrapped in a RequestUserInfoMapEvent and
        // posted synchronously on the calling thread.
        if (uidListToQuery == null || uidListToQuery.size() < 1)
        {
            EventBus.getDefault().post(new RequestUserInfoMapEvent(prevUserInfo));
            return;
        }
        // Reusing prevUserInfo lets each recursive batch write into the same map the original
        // caller received.
        final LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap = prevUserInfo == null
                ? new LinkedHashMap<>(uidListToQuery.size())
                : prevUserInfo;

        // 每次最多请求50个uid,剩余的递归继续请求
        final int totalSize = uidListToQuery.size();
        // For example, 120 uids give batches of 50, 50 and 20. The first call sees leftCountToDeal
        // 70, the second 20, and the third 0, which triggers the post.
        final int dealNum = (totalSize > 50) ? 50 : totalSize;
        // subList is a view of the caller's list, so that list must not change structurally until
        // all batches finish.
        final List<Long> subList = uidListToQuery.subList(0, dealNum);
        final int leftCountToDeal = totalSize - dealNum;

        String uidList = StringUtils.join(subList, ",");
        api.getUserInfoListUrl(uidList)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<List<UserInfo>>()
                {
                    @Override
                    public void onSuccess(List<UserInfo> userList)
                    {
                        // A null list is treated as empty, so the chain still advances or posts.
                        if (userList == null)
                        {
                            userList = new ArrayList<>();
                        }
                        for (UserInfo uInfo : userList)
                        {
                            saveCache(uInfo.getUid(), uInfo);
                            userInfoLinkedHashMap.put(uInfo.getUid(), uInfo);
                        }
                        // The completion post is a raw LinkedHashMap, not a
                        // RequestUserInfoMapEvent, so subscribers need a method for that type.
                        if (leftCountToDeal <= 0)
                        {
                            EventBus.getDefault().post(userInfoLinkedHashMap);
                        }
                        else
                        {
                            // The tail is a subList view of the current list, so each level
                            // narrows the original list without copying it.
                            requestUserInfoMapByUidList(uidListToQuery.subList(dealNum, totalSize), userInfoLinkedHashMap);
                        }
                    }

                    @Override
                    public void onErrorMsg(String errorMsg)
                    {
                        // A failed batch stops the chain, and later batches are never requested.
                        EventBus.getDefault().post(userInfoLinkedHashMap);
                    }
                });
    }

    /**
     * 重置支付密码
     *
     * @param oldPwd 旧的密码
     * @param newPwd 新的密码
     */
    @Override
    public Single<java.lang.String> resetPayPwd(java.lang.String oldPwd, java.lang.String newPwd)
    {
        // Reads the uid and ticket at call time, so the request belongs to whoever is signed in
        // when the method is invoked.
        String uid = String.valueOf(com.minevo.xchat_android_core.auth.AuthModel.get().getCurrentUid());
        // Both passwords go through DesCipher.encryptSafe before leaving the device, and the
        // plaintext is never sent.
        String oldEncPwd = DesCipher.encryptSafe(oldPwd);
        String newEncPwd = DesCipher.encryptSafe(newPwd);
        String ticket = com.minevo.xchat_android_core.auth.AuthModel.get().getTicket();
        return api.resetPayPwd(uid, oldEncPwd, newEncPwd, ticket)
                .flatMap(new Function<ServiceResult<java.lang.String>, SingleSource<java.lang.String>>()
                {
                    @Override
                    public SingleSource<java.lang.String> apply(ServiceResult<java.lang.String> resetPayPwdResult) throws Exception
                    {
                        // The ServiceResult is checked here rather than with handleBeanData, so
                        // success yields a fixed message string instead of server data.
                        if (resetPayPwdResult.isSuccess())
                        {
                            //修改成功
                            return Single.just("重置成功");
                        }
                        else
                        {
                            return Single.error(new Throwable(resetPayPwdResult.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * The only path besides the update callbacks that changes currentUserInfo. The cache write
     * still skips a uid of 0.
     */
    @Override
    public void saveUserInfo(UserInfo userInfo)
    {
        if (userInfo == null)
        {
            return;
        }

        saveCache(userInfo.getUid(), userInfo);
        currentUserInfo = userInfo;
    }

    /**
     * Page size and number are sent as strings under the pageSize and pageNo query keys, and the
     * result is a single UserInfo payload.
     */
    @Override
    public Single<UserInfo> searchUserInfo(String key, int pageSize, int pageNum)
    {
        return api.searchUserInfo(key, String.valueOf(pageSize), String.valueOf(pageNum))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 设置用户相册顺序
     *
     * @param pids 相册图片id以英文逗号隔开
     */
    @Override
    public Single<java.lang.String> setOrder(java.lang.String pids)
    {
        // Takes the uid from UserUtils rather than AuthModel. The pids string is sent unchanged as
        // a form field.
        long uid = UserUtils.getUserUid();
        return api.setOrder(uid, pids)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 设置支付密码
     *
     * @param newPwd 新的密码
     */
    @Override
    public Single<java.lang.String> setPayPwd(java.lang.String newPwd)
    {
        String uid = String.valueOf(com.minevo.xchat_android_core.auth.AuthModel.get().getCurrentUid());
        // Only the new password is encrypted and sent. A failed result is turned into an error
        // carrying the server message.
        String newEncPwd = DesCipher.encryptSafe(newPwd);
        String ticket = com.minevo.xchat_android_core.auth.AuthModel.get().getTicket();
        return api.setPayPwd(uid, newEncPwd, ticket)
                .flatMap(new Function<ServiceResult<java.lang.String>, SingleSource<java.lang.String>>()
                {
                    @Override
                    public SingleSource<java.lang.String> apply(ServiceResult<java.lang.String> setPayPwdResult) throws Exception
                    {
                        if (setPayPwdResult.isSuccess())
                        {
                            return Single.just("设置成功");
                        }
                        else
                        {
                            return Single.error(new Throwable(setPayPwdResult.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 隐私设置
     *
     * @param hit true为开, false为关
     */
    @Override
    public Single<java.lang.String> setPrivacy(boolean hit)
    {
        // Sends the flag as a form field named status, with the uid from UserUtils.
        long uid = UserUtils.getUserUid();
        return api.setPrivacy(uid, hit)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * Takes no arguments. The Boolean payload is whatever the server returns for the toggle.
     */
    @Override
    public Single<java.lang.Boolean> switchOtherLoginNotice()
    {
        return api.switchRemind()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Uses the uid AuthModel reports at call time. The caller must subscribe for anything to
     * happen.
     */
    @Override
    public Single<UserInfo> updateCurrentUserInfo()
    {
        long selfUid = AuthModel.get().getCurrentUid();
        return updateCurrentUserInfo(selfUid);
    }

    /**
     * 用户转移
     *
     * @param oldAccount 手机号
     * @param smsCode    验证码
     */
    @Override
    public Single<java.lang.String> userTransfer(java.lang.String oldAccount, java.lang.String smsCode)
    {
        return api.userTransfer(oldAccount, smsCode)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Registering in the constructor makes the single instance receive login, logout and refresh
     * events as soon as get() is first called.
     */
    private UserModel()
    {
        EventBus.getDefault().register(this);
    }

    /**
     * Same validation, uid fix-up, mute timer and nick check as onLogin. Unlike onLogin, it is not
     * subscribed here and does not post UserInfoReadyEvent on success.
     */
    private Single<UserInfo> updateCurrentUserInfo(long selfUid)
    {
        return api.requestUserInfo(String.valueOf(selfUid))
                .flatMap(userInfoJson ->
                {
                    if (userInfoJson != null && userInfoJson.isSuccess() && userInfoJson.getData() != null)
                    {
                        UserInfo userInfo = userInfoJson.getData();
                        if (userInfo.getUid() == 0)
                        {
                            userInfo.setUid(selfUid);
                        }
                        saveUserInfo(userInfo);
                        if (userInfo.isMute())
                        {
                            handler.removeMessages(0);
                            handler.sendEmptyMessageDelayed(0, userInfo.getMuteEndTime() - userInfoJson.getTimestamp());
                        }
                        if (TextUtils.isEmpty(userInfo.getNick()))
                        {
                            EventBus.getDefault().post(new NeedCompleteInfoEvent());
                            return Single.error(new Throwable("need nick and avatar"));
                        }
                        return Single.just(userInfoJson.getData());
                    }
                    else
                    {
                        // As in onLogin, the LogoutEvent fires only when no profile was ever
                        // loaded.
                        if (currentUserInfo == null)
                        {
                            EventBus.getDefault().post(new LogoutEvent());
                        }
                    }
                    return Single.error(new Throwable("invalid userInfo"));
                })
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(userInfo ->
                {
                    saveUserInfo(userInfo);
                    EventBus.getDefault().post(userInfo);
                });
    }



    /**
     * Returns whatever is cached now, possibly null. When isNeedUpdate is set, it also starts a
     * background refresh whose result lands in the cache only after this call returns. A uid of 0
     * returns null without a request.
     */
    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean isNeedUpdate)
    {
        if (uid == 0)
        {
            return null;
        }

        UserInfo info = mInfoCache.get(uid);
        if (isNeedUpdate)
        {
            // Fire-and-forget. A refresh error has no subscriber to handle it here.
            requestUserInfo(uid).subscribe();
        }
        return info;
    }

    /**
     * Submits the profile fields plus share, room and invite data in one update, then reports only
     * through events. On success it caches the returned profile, sets currentUserInfo, posts the
     * profile and the completion and ready events, and checks for a recommended room. On failure
     * it posts CurrentUserInfoCompleteFailEvent with the error text.
     */
    @Override
    public void requestCompleteUserInfo(UserInfo userInfo, String shareChannel, String shareUid, String roomUid,String inviteCodeSave)
    {
        if (StringUtils.isEmpty(String.valueOf(userInfo.getUid())))
        {
            return;
        }

        String ticket = AuthModel.get().getTicket();
        String birthStr = !StringUtils.isEmpty(userInfo.getBirthStr()) ? String.valueOf(userInfo.getBirthStr()) : null;
        String nick = !StringUtils.isEmpty(userInfo.getNick()) ? userInfo.getNick() : null;
        String avatar = !StringUtils.isEmpty(userInfo.getAvatar()) ? userInfo.getAvatar() : null;
        String gender = userInfo.getGender() > 0 ? String.valueOf(userInfo.getGender()) : null;
        String channel = StringUtils.isEmpty(shareChannel) ? null : shareChannel;
        String shareUidStr = StringUtils.isEmpty(shareUid) ? null : shareUid;
        String roomUidStr = StringUtils.isEmpty(roomUid) ? null : roomUid;
        // A room uid with any non-digit character is dropped rather than sent. For example,
        // "12345" is kept and "12a" becomes null.
        if (!StringUtils.isEmpty(roomUid) && !isNumeric(roomUid))
        {
            roomUidStr = null;
        }
        // Signature, voice, region and description are null, so this call leaves those attributes
        // untouched. The invite code is sent as given.
        api.updateUserInfo(
                ticket,
                String.valueOf(userInfo.getUid()),
                birthStr,
                nick,
                avatar,
                gender,
                channel,
                shareUidStr,
                roomUidStr,
                inviteCodeSave,
                null,
                null,
                null,
                null,
                null)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.minevo.xchat_android_core.OldHttpObserver<UserInfo>()
                {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onSuccess(UserInfo userInfo)
                    {
                        // Uses the profile returned by the update response directly, with no
                        // refetch as in requestUpdateUserInfo.
                        saveCache(userInfo.getUid(), userInfo);
                        currentUserInfo = userInfo;
                        EventBus.getDefault().post(userInfo);
                        EventBus.getDefault().post(new CurrentUserInfoCompleteEvent());
                        EventBus.getDefault().post(new UserInfoReadyEvent());
                        // Chained after the completion events, so listeners see the profile before
                        // any recommended room arrives.
                        loadRecommendRoom(String.valueOf(userInfo.getUid()))
                                .subscribe(new BiConsumer<UserRecommendRoomInfo, Throwable>()
                                {
                                    @Override
                                    public void accept(UserRecommendRoomInfo userRecommendRoomInfo, Throwable throwable) throws Exception
                                    {
                                        if (throwable != null)
                                        {
                                            com.orhanobut.logger.Logger.e(throwable.getMessage());
                                            return;
                                        }
                                        // A recommended room uid of 0 or less means no
                                        // recommendation, and nothing is posted.
                                        if (userRecommendRoomInfo.getRecommendRoomUid() > 0)
                                        {
                                            EventBus.getDefault().post(userRecommendRoomInfo);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFail(RequestError error)
                    {
                        // error.getErrorStr() becomes the event's message, so listeners must
                        // handle a completion failure separately from update errors.
                        EventBus.getDefault().post(new CurrentUserInfoCompleteFailEvent(error.getErrorStr()));
                    }
                });
    }

    /**
     * Batches like the two-argument form, 50 uids per request, but only fills the cache and the
     * shared map and posts no event. An empty or null batch result stops the chain. The type value
     * is only passed along to each recursive call.
     */
    @Override
    public void requestUserInfoMapByUidList(List<Long> uidListToQuery, LinkedHashMap<Long, UserInfo> prevUserInfo, int type)
    {
        // With nothing to fetch it returns silently, unlike the two-argument form, which posts an
        // event.
        if (uidListToQuery == null || uidListToQuery.size() < 1)
        {
            return;
        }
        final LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap = prevUserInfo == null
                ? new LinkedHashMap<>(uidListToQuery.size())
                : prevUserInfo;

        // 每次最多请求50个uid,剩余的递归继续请求
        final int totalSize = uidListToQuery.size();
        final int dealNum = (totalSize > 50) ? 50 : totalSize;
        final List<Long> subList = uidListToQuery.subList(0, dealNum);
        final int leftCountToDeal = totalSize - dealNum;

        String uidList = StringUtils.join(subList, ",");
        api.getUserInfoListUrl(uidList)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<List<UserInfo>>()
                {
                    @Override
                    public void onSuccess(List<UserInfo> userList)
                    {
                        if (userList == null || userList.size() < 1)
                        {
                            return;
                        }
                        for (UserInfo uInfo : userList)
                        {
                            saveCache(uInfo.getUid(), uInfo);
                            userInfoLinkedHashMap.put(uInfo.getUid(), uInfo);
                        }
                        // Only continues when uids remain. Reaching the end produces no signal, so
                        // callers see results through the cache or the map they hold.
                        if (leftCountToDeal > 0)
                        {
                            requestUserInfoMapByUidList(uidListToQuery.subList(dealNum, totalSize), userInfoLinkedHashMap, type);
                        }
                    }

                    @Override
                    public void onErrorMsg(String errorMsg)
                    {
                    }
                });
    }

    /**
     * Same cache split as the single-argument form, but any missing uids go through the silent
     * typed fetch. The returned map fills in later with no event to say when.
     */
    @Override
    public LinkedHashMap<Long, UserInfo> getCacheThenServerUserInfoMapByUidList(List<Long> uidList, int type)
    {
        if (uidList == null || uidList.size() < 1)
        {
            return new LinkedHashMap<>();
        }

        LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap = new LinkedHashMap<>();
        android.util.Log.d(TAG, "uidListsize===" + uidList.size());
        List<Long> uidListToQuery = new ArrayList<>();
        for (int i = 0, ii = uidList.size(); i < ii; i++)
        {
            Long id = uidList.get(i);
            UserInfo userInfo = mInfoCache.get(id);
            if (userInfo != null)
            {
                userInfoLinkedHashMap.put(id, userInfo);
            }
            if (userInfo == null)
            {
                uidListToQuery.add(id);
            }
        }
        if (uidListToQuery.size() > 0)
        {
            android.util.Log.d(TAG, "getCacheThenServerUserInfoMapByUidList: 111111111111");
        }

        requestUserInfoMapByUidList(uidListToQuery, userInfoLinkedHashMap, type);
        return userInfoLinkedHashMap;
    }

    private interface Api
    {
        @GET("/user/get")
        Single<UserResult> requestUserInfo(@Query("uid") String uid);

        @GET("/search/user")
        Single<UserResult> searchUserInfo(@Query("key") String userId,
                                          @Query("pageSize") String pageSize,
                                          @Query("pageNo") String pageNo);

        /**
         * Shared by requestUpdateUserInfo and requestCompleteUserInfo, and each fills a different
         * subset of the fields.
         */
        @FormUrlEncoded
        @POST("user/v2/update")
        Single<UserResult> updateUserInfo(@Field("ticket") String ticket,
                                          @Field("uid") String uid,
                                          @Field("birth") String birth,
                                          @Field("nick") String nick,
                                          @Field("avatar") String avatar,
                                          @Field("gender") String gender,
                                          @Field("shareChannel") String shareChannel,
                                          @Field("shareUid") String shareUid,
                                          @Field("roomUid") String roomUid,
                                          @Field("inviteCode") String inviteCode,
                                          @Field("signture") String signture,
                                          @Field("userVoice") String userVoice,
                                          @Field("voiceDura") String voiceDura,
                                          @Field("region") String region,
                                          @Field("userDesc") String userDesc);

        @GET("/giftwall/get")
        Single<GiftWallListResult> giftWall(@Query("uid") String uid,
                                            @Query("orderType") String orderType);

        /**
         * 相册上传
         */
        @POST("/photo/v2/upload")
        Single<ServiceResult<String>> addPhoto(@Query("ticket") String ticket,
                                               @Query("photoStr") String photoStr,
                                               @Query("uid") String uid);

        /**
         * 相册删除
         */
        @POST("/photo/delPhoto")
        Single<ServiceResult<String>> deletePhoto(@Query("ticket") String ticket,
                                                  @Query("uid") String uid,
                                                  @Query("pid") String pid);

        @GET("/user/recommend/room")
        Single<ServiceResult<UserRecommendRoomInfo>> loadRecommendRoom(@Query("uid") String uid);

        /**
         * Takes the uids as one comma-separated string. The batch methods keep that string to 50
         * ids per call.
         */
        @GET("/user/list")
        Single<UserListResult> getUserInfoListUrl(@Query("uids") String uids);

        @GET("user/gold/give/recent")
        Single<ServiceResult<List<UserInfo>>> getGiveUserList();

        @GET("user/list/new")
         /**
         * 获取最新用户列表
         */
        Single<ServiceResult<List<NewUserInfo>>> getNerUserList(@Query("page")int page, @Query("pageSize")int pageSize);


        /**
         * 设置相册顺序
         */
        @POST("photo/setOrder")
        @FormUrlEncoded
        Single<ServiceResult<String>> setOrder(@Field("uid") long uid, @Field("pids") String pids);

        /**
         * 重置支付密码
         */
        @POST("user/paymentPasswd/modify")
         Single<ServiceResult<String>> resetPayPwd(@Query("uid") String uid,
                                                   @Query("oldPasswd") String oldPasswd,
                                                   @Query("newPasswd") String newPasswd,
                                                   @Query("ticket") String ticket);


        /**
         * 设置支付密码
         */
        @POST("user/paymentPasswd/reset")
        Single<ServiceResult<String>> setPayPwd(@Query("uid") String uid,
                                                @Query("newPasswd") String newPasswd,
                                                @Query("ticket") String ticket);

        /**
         * 隐私设置,status为：开true, 关false
         */
        @POST("user/privacy")
        @FormUrlEncoded
        Single<ServiceResult<String>> setPrivacy(@Field("uid") long uid,
                                                 @Field("status") boolean status);

        /**
         * 用户转移
         */
        @POST("/user-migrate")
        @FormUrlEncoded
        Single<ServiceResult<String>> userTransfer(@Field("phone") String phone,
                                                   @Field("smsCode") String smsCode);
        @GET("/user/getDefaultNick")
        Single<ServiceResult<String>> getDefaultNick();

        @POST("first-login/remind/switch")
        Single<ServiceResult<Boolean>> switchRemind();

        @FormUrlEncoded
        @POST("user/shareCode")
        Single<ServiceResult<String>>  getShareCode(@Field("uid") long uid);
    }

    /**
     * The JVM initialises this class, and so builds the model, only when INSTANCE is first read.
     */
    private static final class Helper
    {
        public static final IUserModel INSTANCE = new UserModel();
    }
}
