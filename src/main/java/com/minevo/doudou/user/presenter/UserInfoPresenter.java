/*
 * Drives a user profile screen: it loads the user's info, their live room and whether the current
 * user has praised (收藏) them, and pushes each result to a UserInfoView. The room lookup is private
 * and starts only from loadUserInfo, once a non-null user has arrived. roomInfo and praised are
 * kept so callers can read them later through getRoomInfo and isPraised. Every request is bound to
 * the DESTROY event, and the viewer's own uid skips both the room and the praise requests.
 */
package com.minevo.doudou.user.presenter;

import android.text.TextUtils;

import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.doudou.user.view.UserInfoView;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.praise.PraiseModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomResult;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.base.PresenterEvent;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * @describe 个人信息主页
 */

public class UserInfoPresenter extends BaseMvpPresenter<UserInfoView> {
    /**
     * Last known praise state, read through isPraised; loadPraiseState sets it, and a successful
     * praiseUser sets it as well.
     */
    private boolean praised = false;
    /**
     * Taken from the room lookup and set back to null for the viewer's own uid, a null result or
     * an error; a failed result that still carries data leaves it non-null while showNoRoom is
     * shown.
     */
    private RoomInfo roomInfo;
    private UserInfo userInfo;


    private void loadUserRoom(long targetUid) {
        // For the viewer's own uid no request is made and the view simply shows no room.
        if (AuthModel.get().getCurrentUid() == targetUid) {
            roomInfo = null;
            getMvpView().showNoRoom();
        } else {
            AvRoomModel.get().getUserRoom(targetUid)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(new SingleObserver<RoomResult>() {
                        @Override
                        public void onSuccess(RoomResult roomResult) {
                            if (roomResult != null) {
                                roomInfo = roomResult.getData();
                                if (roomResult.isSuccess() && roomResult.getData() != null
                                        && roomResult.getData().getUid() > 0) {
                                    getMvpView().showLiveRoom();
                                } else {
                                    getMvpView().showNoRoom();
                                }
                            } else {
                                roomInfo = null;
                                getMvpView().showNoRoom();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            roomInfo = null;
                            // The view can be detached by the time an error arrives, so it is
                            // checked before use.
                            if (getMvpView() != null) {
                                getMvpView().showNoRoom();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * 判断是否收藏
     */
    public void loadPraiseState(long targetUid) {
        if (AuthModel.get().getCurrentUid() == targetUid) {
            // For the viewer's own uid no praise lookup is made; the view gets showOwnProfile
            // instead.
            getMvpView().showOwnProfile();
        } else {
            PraiseModel.get().isPraised(AuthModel.get().getCurrentUid(), targetUid)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(new SingleObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isPraised) {
                            praised = isPraised;
                            getMvpView().showPraised(isPraised);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup falls back to not praised, both in the cached field
                            // and on screen.
                            praised = false;
                            if (getMvpView() != null) {
                                getMvpView().showPraised(false);
                            }
                        }
                    });
        }
    }

    /**
     * 收藏用户
     */
    public void praiseUser(long uid, final boolean isPraise) {
        PraiseModel.get().praise(uid, isPraise)
                .doOnError(new ErrorToastConsumer(true))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The cached state follows the requested action only once the call
                        // succeeds; on failure praised keeps its old value.
                        praised = isPraise;
                        getMvpView().showPraiseResult(isPraise);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The ErrorToastConsumer above toasts the failure; praised and the view
                        // stay unchanged.
                    }
                });
    }

    /**
     * Null until a room lookup returns data, and set back to null for the viewer's own uid, a null
     * result or an error.
     */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(long uid) {
        UserModel.get().getUserInfo(uid, true)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        userInfo = data;
                        getMvpView().showUserInfo(data);
                        // The car effect plays only for a car that is in use, has status 3 and has
                        // a non-empty effect URL.
                        if (userInfo != null
                                && userInfo.getCarInfo() != null
                                && userInfo.getCarInfo().isUsing()
                                && userInfo.getCarInfo().getStatus() == 3
                                && !TextUtils.isEmpty(userInfo.getCarInfo().getCarEffectUrl())) {
                            getMvpView().playCarEffect(userInfo.getCarInfo().getCarEffectType(),
                                    userInfo.getCarInfo().getCarEffectUrl());
                        }
                        if (data != null) {
                            // The room lookup is chained here, so it starts only after user info
                            // has loaded and is skipped for a null user.
                            loadUserRoom(uid);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast; the view gets no call and the room is
                        // never looked up.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    public boolean isPraised() {
        return praised;
    }


}
