/*
 * Decides how the current user gets into their own room. loadRoomInfo fetches the user's room
 * info, and handleRoomInfo either enters a valid room at once or calls openRoom to have the server
 * open one. A failed open with code 1500 leads to quitCurrentRoom, which leaves the current room
 * and then calls openRoom(null) again. Each path ends by hiding the view's loading state and then
 * either entering a room by uid or showing a toast. All calls reach the screen through the shared
 * mMvpView.
 */
package com.minevo.doudou.room.presenter;

import android.annotation.SuppressLint;

import com.minevo.doudou.room.view.RoomView;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomResult;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class RoomPresenter extends MvpPresenter<RoomView> {

    /**
     * Opens a room for the current uid, passing 3 and the given room info. That info is null when
     * called after a quit or when the fetch returned nothing. The Single is composed with
     * bindToLifecycle() before subscribing.
     */
    private void openRoom(RoomInfo roomInfo) {
        AvRoomModel.get()
                .openRoom(AuthModel.get().getCurrentUid(), 3, roomInfo)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<RoomResult>() {
                    @Override
                    public void onSuccess(RoomResult result) {
                        mMvpView.hideLoading();
                        // All three conditions must hold to enter. A successful result whose data
                        // is null fails this test and also fails the next one, so it ends in the
                        // "未知错误" toast.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            mMvpView.enterRoom(result.getData().getUid());
                        } else if (result != null && !result.isSuccess()) {
                            // Only code 1500 takes this path. quitCurrentRoom calls openRoom
                            // again, so each 1500 answer starts another quit-and-open round.
                            if (result.getCode() == 1500) {
                                // 退出当前房间后重新开房
                                quitCurrentRoom();
                            } else {
                                ToastUtils.showToast(result.getError());
                            }
                        } else {
                            ToastUtils.showToast("未知错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMvpView.hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Hides loading first, then picks a path. A valid room enters directly, an invalid room is
     * handed to openRoom unchanged, and null info opens with null. It is declared to throw
     * Throwable so it fits the RxJava 3 Consumer lambda in loadRoomInfo.
     */
    private void handleRoomInfo(RoomInfo roomInfo) throws Throwable {
        mMvpView.hideLoading();
        if (roomInfo != null) {
            if (roomInfo.isValid()) {
                mMvpView.enterRoom(roomInfo.getUid());
            } else {
                openRoom(roomInfo);
            }
        } else {
            openRoom(null);
        }
    }

    private void handleRoomInfoError(Throwable throwable) throws Throwable {
        mMvpView.hideLoading();
        ToastUtils.showToast(throwable.getMessage());
    }

    /**
     * Shows loading again because openRoom's onSuccess has already hidden it. On success it
     * reopens with null, so the room info from the first attempt is not passed on. On failure it
     * hides loading and shows the server's error text.
     */
    private void quitCurrentRoom() {
        mMvpView.showLoading("请稍候...");
        AvRoomModel.get().quitRoomForOurService(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                openRoom(null);
            }

            @Override
            public void onFail(int errno, String error) {
                mMvpView.hideLoading();
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * This is the entry point of the flow, and the uid is sent as a String. The Disposable
     * returned by subscribe is not kept, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public void loadRoomInfo() {
        AvRoomModel.get().requestRoomInfo(String.valueOf(AuthModel.get().getCurrentUid()))
                .subscribe(roomInfo -> handleRoomInfo(roomInfo), throwable -> handleRoomInfoError(throwable));
    }
}
