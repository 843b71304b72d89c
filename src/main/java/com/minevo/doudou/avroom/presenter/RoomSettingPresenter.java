/*
 * Backs the room settings screen. It loads the available tags and a room's info, submits room
 * edits either as the owner or as an admin of the given room, and publishes audio-quality and
 * gift-effect results to the chat-room event stream. Every request goes through one
 * RoomSettingModel created in the constructor, and the updates read the logged-in uid and ticket
 * from AuthModel at call time. Results reach the RoomSettingView only when one is attached, and
 * none of these subscriptions is composed with bindUntilEvent.
 */
package com.minevo.doudou.avroom.presenter;

import io.reactivex.rxjava3.functions.BiConsumer;

import android.annotation.SuppressLint;

import com.minevo.doudou.avroom.view.RoomSettingView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.model.RoomSettingModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import java.util.List;

/**
 * <p> 房间设置
 */
public class RoomSettingPresenter extends BaseMvpPresenter<RoomSettingView> {

    private final RoomSettingModel roomSettingModel;

    public RoomSettingPresenter() {
        roomSettingModel = new RoomSettingModel();
    }

    @SuppressLint("CheckResult")
    public void loadRoomTags(int playType) {
        // Subscribes with a two-argument callback, so showTagList receives either the tag list or
        // the error, with the other argument null.
        roomSettingModel.requestTagAll(playType)
                .subscribe(this::showTagList);
    }

    private void showTagList(List jsonArrayListResponse, Throwable throwable) throws Throwable {
        RoomSettingView mvpView = getMvpView();
        if (mvpView == null) {
            return;
        }
        // On failure the error message is shown through showRoomTitle rather than as a notice. On
        // success the list goes to showSettingTabs.
        if (throwable != null) {
            mvpView.showRoomTitle(throwable.getMessage());
        } else {
            mvpView.showSettingTabs(jsonArrayListResponse);
        }
    }

    public void loadRoomInfo(long roomUid) {
        // The room uid is sent as its decimal string.
        roomSettingModel.requestRoomInfoFromService(roomUid + "", new ResponseCallback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo data) {
                if (getMvpView() != null) {
                    getMvpView().showRoomInfo(data);
                }
            }

            // Failures reach the view in no form, so it keeps its previous state.
            @Override
            public void onFail(int code, String error) {

            }
        });
    }

    public void updateRoom(final String title, String roomDesc, final String introduction, String roomPwd,
                           String roomTag, int tagId, final boolean isHasAnimationEffect, boolean isLeaveMode, int audioQuality, int playType) {
        long uid = AuthModel.get().getCurrentUid();
        final String roomTitle;
        // Only an exactly empty title gets the default, and a whitespace-only title is sent as it
        // is. For example, "" with a cached nick X becomes "X的房间", and with no cached user the
        // empty title is sent.
        if ("".equals(title)) {
            UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(uid);
            if (userInfo != null) {
                roomTitle = userInfo.getNick() + "的房间"; //默认房间使用昵称来当房间名
            } else {
                roomTitle = title;
            }
        } else {
            roomTitle = title;
        }

        // The ticket is read at submit time. On success the view gets the returned RoomInfo, and
        // on failure a notice with the error message.
        roomSettingModel.updateRoomInfo(roomTitle, roomDesc, introduction, roomPwd, roomTag, tagId, uid, AuthModel.get().getTicket(),
                isHasAnimationEffect, isLeaveMode, audioQuality, playType).subscribe(new BiConsumer<RoomInfo, Throwable>() {
            @Override
            public void accept(RoomInfo roomInfo, Throwable throwable) throws Exception {
                RoomSettingView mvpView = getMvpView();
                if (mvpView == null) {
                    return;
                }
                if (throwable != null) {
                    mvpView.showNotice(throwable.getMessage());
                } else {
                    mvpView.showRoomDetail(roomInfo);
                }
            }
        });

    }

    /**
     * Same title defaulting as updateRoom, using the current user's nickname even when roomUid
     * names another room. Unlike updateRoom, no isLeaveMode flag is sent.
     */
    public void updateRoomByAdmin(long roomUid, final String title, String roomDesc, final String introduction, String roomPwd,
                                  String roomTag, int tagId, boolean isHasAnimationEffect, int audioQuality, int playType) {
        long uid = AuthModel.get().getCurrentUid();
        final String roomTitle;
        if ("".equals(title)) {
            UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(uid);
            if (userInfo != null) {
                roomTitle = userInfo.getNick() + "的房间"; //默认房间使用昵称来当房间名
            } else {
                roomTitle = title;
            }
        } else {
            roomTitle = title;
        }

        // roomUid selects the room being edited, while uid remains the acting user's id.
        roomSettingModel.updateByAdmin(roomUid, roomTitle, roomDesc, introduction, roomPwd, roomTag, tagId, uid,
                AuthModel.get().getTicket(), isHasAnimationEffect, audioQuality, playType).subscribe(new BiConsumer<RoomInfo, Throwable>() {
            @Override
            public void accept(RoomInfo roomInfo, Throwable throwable) throws Exception {
                RoomSettingView mvpView = getMvpView();
                if (mvpView == null) {
                    return;
                }
                if (throwable != null) {
                    mvpView.showNotice(throwable.getMessage());
                } else {
                    mvpView.showRoomDetail(roomInfo);
                }
            }
        });

    }

    public void updateAudioQuality(RoomInfo mRoomInfo) {
        // The result is republished as a RoomEvent with event 3 on the shared chat-room event
        // stream only when the passed room's audio quality equals 2; otherwise it is dropped. The
        // quality is read from mRoomInfo when the callback runs.
        IMNetEaseManager.get().updateAudiouality(mRoomInfo.getRoomId()).subscribe((chatRoomMessage, throwable) -> {
            if (mRoomInfo.getAudioQuality() == 2) {
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent().setEvent(3)
                                .setChatRoomMessage(chatRoomMessage));
            }
        });
    }

    public void updateRoomGiftEffect(RoomInfo mRoomInfo) {
        IMNetEaseManager.get().updateGiftEffect(mRoomInfo.getRoomId()).subscribe((chatRoomMessage, throwable) -> {
            // The result is republished only when AvRoomDataManager's haveSelfChange flag is false
            // at callback time, using the same event code 3 as the audio-quality path.
            if (!AvRoomDataManager.get().haveSelfChange) {
                IMNetEaseManager.get().getChatRoomEventObservable()
                        .onNext(new RoomEvent().setEvent(3)
                                .setChatRoomMessage(chatRoomMessage));
            }
        });
    }


}
