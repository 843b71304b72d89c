/*
 * Wraps the IM SDK's friend and user services to read, add and remove blacklisted accounts,
 * returning RxJava Singles that deliver on the Android main thread. One lazily created instance is
 * shared through getInstance. Add, remove and the profile fetch run their blocking SDK request on
 * the io scheduler and turn an exception, or any result code other than 200, into an error.
 */
package com.minevo.doudou.ui.im.avtivity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.api.RequestResult;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public class BlackListManager {

    private static BlackListManager instance;

    private BlackListManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static BlackListManager getInstance() {
        if (instance == null) {
            synchronized (BlackListManager.class) {
                if (instance == null) {
                    instance = new BlackListManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the account list from the SDK synchronously on the caller's thread.
     */
    List<String> getBlackList() {
        FriendService service = NIMClient.getService(FriendService.class);
        return service.getBlackList();
    }

    public Single<List<NimUserInfo>> loadBlackListUsers() {
        // This lookup and the cached profile lookup below run when the method is called, on the
        // caller's thread; only the server fetch waits for subscription.
        List<String> accounts = getBlackList();
        if (ListUtils.isEmpty(accounts)) {
            // No blacklisted accounts, so an empty list is emitted without querying any profiles.
            return Single.<List<NimUserInfo>>just(new ArrayList<>(1))
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            UserService userService = NIMClient.getService(UserService.class);
            List<NimUserInfo> users = userService.getUserInfoList(accounts);
            // A size match is taken to mean every account had a cached profile, so no network call
            // is made. Example: 3 accounts and 2 cached users fall through to the fetch below.
            if (users.size() == accounts.size()) {
                return Single.just(users)
                        .observeOn(AndroidSchedulers.mainThread());
            } else {
                // Some users are not cached locally; fetch them from the server
                return Single.<List<NimUserInfo>>create(emitter -> {
                    // syncRequest blocks until the server answers, which is why this Single
                    // subscribes on io. The fetch asks for all accounts, not only the uncached
                    // ones.
                    RequestResult<List<NimUserInfo>> result = NIMClient.syncRequest(
                            NIMClient.getService(UserService.class).fetchUserInfo(accounts));
                    Throwable error = result.exception;
                    if (error != null) {
                        emitter.onError(error);
                    } else if (result.code != 200) {
                        emitter.onError(new Exception("错误码: " + result.code));
                    } else {
                        emitter.onSuccess(result.data);
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
            }
        }
    }

    public Single<Boolean> addToBlackList(String account) {
        // Nothing is sent until the Single is subscribed; the request blocks inside the emitter on
        // the io scheduler.
        return Single.<Boolean>create(emitter -> {
            FriendService service = NIMClient.getService(FriendService.class);
            RequestResult<Void> result = NIMClient.syncRequest(service.addToBlackList(account));
            Throwable error = result.exception;
            if (error != null) {
                emitter.onError(error);
            } else if (result.code != 200) {
                emitter.onError(new Exception("错误码: " + result.code));
            } else {
                // The request has no payload, so true is emitted on success; failures only reach
                // onError and false is never emitted.
                emitter.onSuccess(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as addToBlackList: an exception, or any code other than 200, becomes an error.
     */
    public Single<Boolean> removeFromBlackList(String account) {
        return Single.<Boolean>create(emitter -> {
            FriendService service = NIMClient.getService(FriendService.class);
            RequestResult<Void> result = NIMClient.syncRequest(service.removeFromBlackList(account));
            Throwable error = result.exception;
            if (error != null) {
                emitter.onError(error);
            } else if (result.code != 200) {
                emitter.onError(new Exception("错误码: " + result.code));
            } else {
                emitter.onSuccess(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
