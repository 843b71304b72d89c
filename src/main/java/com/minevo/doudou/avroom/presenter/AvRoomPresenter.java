/*
 * Drives entering, leaving and watching an audio chat room for a RoomActionView, keeping room
 * state in the shared AvRoomDataManager singleton. enterRoom records the room globally, then
 * chains a server enter call, parsing of the mic layout from the chat room extension, a query of
 * who sits on each mic, and delayed retries while IM is logged out. On success it starts the RTC
 * engine and joins the room. Every failure of that chain goes to handleError. From presenter
 * creation until destroy, a 10-second poll refreshes the online count of whichever room is
 * current.
 */
package com.minevo.doudou.avroom.presenter;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.util.Entry;
import com.tencent.bugly.crashreport.CrashReport;
import com.minevo.doudou.avroom.view.RoomActionView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.RoomMicInfo;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.manager.AudioEngineManager;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.minevo.xchat_android_library.base.PresenterEvent;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import com.minevo.xchat_android_library.utils.ListUtils;
import com.minevo.xchat_android_library.utils.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AvRoomPresenter extends BaseMvpPresenter<RoomActionView> {
    private final Gson gson = new Gson();
    private final AvRoomModel roomModel = new AvRoomModel();
    /**
     * Handle of the online-count poll, set in onSubscribe and disposed in onDestroyPresenter.
     */
    private Disposable onlineDisposable;

    /**
     * Chooses the view call by the exact error message text: "404" and "13002" ask for the room
     * action with a null room, "13003" reports success, "-1101" also exits the room, any other
     * message gets the re-login prompt with the message appended, and a null message gets the
     * network prompt. Whichever branch runs, a room event with code 20 is posted afterwards.
     */
    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        CrashReport.postCatchedException(throwable);
        if (throwable.getMessage() != null) {
            switch (throwable.getMessage()) {
                case "404":
                case "13002":
                    if (getMvpView() != null) {
                        getMvpView().showRoomAction(null);
                    }

                    break;
                case "13001":
                    if (getMvpView() != null) {
                        getMvpView().showResult(-1, "IM主连接状态异常");
                    }

                    break;
                case "13003":
                    if (getMvpView() != null) {
                        getMvpView().showSuccess();
                    }

                    break;
                case "500":
                    if (getMvpView() != null) {
                        getMvpView().showResult(-1, "服务器内部错误");
                    }

                    break;

                case "403":
                    if (getMvpView() != null) {
                        getMvpView().showResult(-1, "无权限");
                    }

                    break;
                case "414":
                    if (getMvpView() != null) {
                        getMvpView().showResult(-1, "参数错误");
                    }

                    break;
                case "-1101":
                    exitRoom();
                    if (getMvpView() != null) {
                        getMvpView().showResult(-1, "登录状态异常,请尝试重新登录!" + throwable.getMessage());
                    }
                    break;
                default:
                    if (getMvpView() != null) {
                        getMvpView().showResult(-1, "登录状态异常,请尝试重新登录!" + throwable.getMessage());
                    }
                    break;
            }
        } else if (getMvpView() != null) {
            getMvpView().showResult(-1, "进房失败,请检查网络再试");
        }
        //失败
        IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(20));
    }

    /**
     * Fills in the occupant of each mic position from the queried queue and returns the shared
     * position map itself.
     */
    private SparseArray<RoomQueueInfo> updateMicQueue(List<Entry<String, String>> micQueue) {
        //初始化麦序
        if (!ListUtils.isEmpty(micQueue)) {

            for (Entry<String, String> entry : micQueue) {
                // Keys are position indices as text; a non-numeric key makes parseInt throw, which
                // sends the error down the retry and handleError path. Indices that
                // handleEnterResult did not create are skipped.
                RoomQueueInfo infoSrc = AvRoomDataManager.get().mMicQueueMemberMap.get(Integer.parseInt(entry.key));
                if (null != infoSrc) {
                    String micInfoJson = entry.value;
                    // An empty value keeps the existing member, which is null for positions just
                    // rebuilt, so the seat stays empty.
                    if (!TextUtils.isEmpty(micInfoJson)) {
                        infoSrc.mChatRoomMember = gson.fromJson(micInfoJson, MicMemberInfo.class);
                    }
                    AvRoomDataManager.get().mMicQueueMemberMap.put(Integer.parseInt(entry.key), infoSrc);
                }
            }
        }
        return AvRoomDataManager.get().mMicQueueMemberMap;
    }

    /**
     * Stores the enter result, rebuilds the mic positions from the room extension, then switches
     * to the mic occupant query.
     */
    private ObservableSource<List<Entry<String, String>>> handleEnterResult(EnterChatRoomResultData data) {
        AvRoomDataManager.get().mEnterChatRoomResultData = data;
        ChatRoomInfo roomInfo = AvRoomDataManager.get().mEnterChatRoomResultData != null ? AvRoomDataManager.get().mEnterChatRoomResultData.getRoomInfo() : null;
        // Needs both the chat room info and the mCurrentRoomInfo set by enterRoom before the
        // request; without either, or without a non-empty micQueue, it falls through to the
        // "-1101" error.
        if (roomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AvRoomDataManager.get().mCurrentRoomInfo.onlineNum = roomInfo.getOnlineUserCount();
            Map<String, Object> map = roomInfo.getExtension();
            if (map != null) {
                String result = (String) map.get("micQueue");
                if (!TextUtils.isEmpty(result)) {
                    GiftValueMrg.get().clearObsever();//清理所有的收集者
                    // micQueue is a JSON object from position index to a string that is itself
                    // JSON, so each value is parsed again into a RoomMicInfo.
                    Map<String, String> indexToMicQueueMember = gson.fromJson(result, new TypeToken<Map<String, String>>() {
                    }.getType());
                    Set<Map.Entry<String, String>> entries = indexToMicQueueMember.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        RoomMicInfo roomMicInfo = gson.fromJson(entry.getValue(), RoomMicInfo.class);
                        // Each listed position starts with a null member for updateMicQueue to
                        // fill; positions not in the extension keep their old entries because the
                        // map is not cleared.
                        AvRoomDataManager.get().mMicQueueMemberMap.put(Integer.parseInt(entry.getKey()), new RoomQueueInfo(roomMicInfo, null));
                    }
                    return roomModel.queryRoomMicInfo(roomInfo.getRoomId());
                }
            }
        }
        return Observable.error(new Throwable("-1101"));
    }

    /**
     * Runs on the main thread once the enter chain succeeds.
     */
    private void onRoomEntered(RoomInfo roomInfo, SparseArray result) throws Throwable {
        long uid = AuthModel.get().getCurrentUid();
        AudioEngineManager.get().startRtcEngine(uid, roomInfo.getAudioSdkType());

        if (roomInfo.isOpenQueueWaitingMode()) {
            // The waiting queue is fetched only in waiting mode, and its users are appended to
            // queueMicUsers.
            AvRoomModel.get().getAllWaitQueue(roomInfo.getRoomId())
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(list -> AvRoomDataManager.get().queueMicUsers.addAll(list));
        }
        if (getMvpView() != null) {
            getMvpView().showEmpty();
        }
        roomModel.getNormalChatMember(String.valueOf(roomInfo.getRoomId()), UserUtils.getUserUid());
        // Joining comes last, after the RTC engine has started.
        IMNetEaseManager.get().joinAvRoom();
    }

    /**
     * A room id of 0 is handled like a null room and goes to the room action view.
     */
    private void dispatchRoomInfo(RoomInfo roomInfo) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (roomInfo != null && roomInfo.getRoomId() != 0) {
            getMvpView().showRoomDetailInfo(roomInfo);
        } else {
            getMvpView().showRoomAction(roomInfo);
        }
    }

    private void onRoomInfoError(Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showErrorMessage(throwable.getMessage());
        }
    }

    /**
     * Preconditions: a null room only shows the room action, the public chat hall's room is
     * refused through the "13002" path, and re-entering the current owner's room does nothing.
     */
    @SuppressLint("CheckResult")
    public void enterRoom(RoomInfo roomInfo, int fromType, String workAuthor, String workAuthorId) {
        if (roomInfo == null) {
            if (getMvpView() != null) {
                getMvpView().showRoomAction(null);
            }
            return;
        }

        if (!TextUtils.isEmpty(PublicChatHallDataManager.get().getPublicChatHallUid()) && Objects.equals(roomInfo.getUid(), Long.parseLong(PublicChatHallDataManager.get().getPublicChatHallUid()))) {
            handleError(new Throwable("13002"));
            return;
        }
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (null != currentRoomInfo) {
            long newRoomUid = roomInfo.getUid();
            if (currentRoomInfo.getUid() == newRoomUid) {
                return;
            } else {//进房防串房的直接拦截
                // A different room is entered while one is current, so the old one is exited
                // first.
                exitRoom();
            }
        }
        /**初始化几个全局属性*/
        AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
        // These globals are set before the request because handleEnterResult reads
        // mCurrentRoomInfo.
        AvRoomDataManager.get().trtcSig = roomInfo.getTrtcSig();
        AvRoomDataManager.get().avatar = roomInfo.getAvatar();
        AvRoomDataManager.get().nick = roomInfo.getNick();
        AvRoomDataManager.get().phrases = roomInfo.getPhrases();

        // retryWhen sits after flatMap and map, so a retry resubscribes the whole chain, enter
        // request included.
        roomModel.enterRoom(roomInfo.getRoomId(), 3, fromType, workAuthor, workAuthorId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(this::handleEnterResult)
                .map(this::updateMicQueue)
                .retryWhen(new RetryWithDelay(5, 2000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRoomEntered(roomInfo, result), this::handleError);
    }

    public void exitRoom() {
        roomModel.exitRoom(new ResponseCallback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo roomInfo) {
                if (getMvpView() != null) {
                    // mCurrentRoomInfo is read when the response arrives, not when exitRoom was
                    // called.
                    getMvpView().showRoomDialog(AvRoomDataManager.get().mCurrentRoomInfo);
                }
            }

            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    /**
     * Forwards the position to the server; the list goes to showActions and a failure's error text
     * to showMessage.
     */
    public void loadActionDialog(int position) {
        roomModel.getActionDialog(position, new ResponseCallback<List<ActionDialogInfo>>() {
            @Override
            public void onSuccess(List<ActionDialogInfo> actionDialogInfoList) {
                if (getMvpView() != null) {
                    getMvpView().showActions(actionDialogInfoList);
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (getMvpView() != null) {
                    getMvpView().showMessage(error);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void requestRoomInfo(String roomUid) {
        // An empty uid sends no request; the request is bound to the view lifecycle.
        if (TextUtils.isEmpty(roomUid)) {
            return;
        }
        roomModel.requestRoomInfo(roomUid).compose(bindToLifecycle())
                .subscribe(result -> dispatchRoomInfo(result), throwable -> onRoomInfoError(throwable));
    }

    @Override
    public void onCreatePresenter(Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        // Polling starts at creation whether or not a room has been entered; ticks do nothing
        // while no room is current.
        startOnlineCountPolling();
    }

    private void startOnlineCountPolling() {
        // First tick after 10 s, then every 10 s, on the io scheduler: requests go out at 10, 20
        // and 30 s, and so on.
        Observable.interval(10, 10, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        onlineDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        RoomInfo currentRoom = AvRoomDataManager.get().mCurrentRoomInfo;
                        if (currentRoom == null) {
                            return;
                        }
                        // Each tick starts its own request, ended at latest by the DESTROY event,
                        // and moves to the main thread before touching the view.
                        roomModel.startGetOnlineMemberNumberJob(currentRoom.getRoomId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                                .subscribe(new Consumer<ChatRoomInfo>() {
                                    @Override
                                    public void accept(ChatRoomInfo chatRoomInfo) throws Exception {
                                        if (chatRoomInfo == null) {
                                            return;
                                        }
                                        int dataNum = chatRoomInfo.getOnlineUserCount();
                                        // Read again because the current room may have been
                                        // cleared while the request was in flight.
                                        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                                            AvRoomDataManager.get().mCurrentRoomInfo.onlineNum = dataNum;
                                        }
                                        if (getMvpView() != null) {
                                            getMvpView().showCount(dataNum);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        // Stops further ticks; requests already started end through their DESTROY binding.
        if (onlineDisposable != null) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }
    }

    /**
     * retryCount lives on the instance and is never reset, so it counts every failure in one
     * subscription; enterRoom creates a fresh instance each call.
     */
    private static class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

        private final int maxRetries;
        private final int delayMillis;
        private int retryCount;

        public RetryWithDelay(int maxRetries, int delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
            this.retryCount = 0;
        }

        @Override
        public ObservableSource<?> apply(Observable<? extends Throwable> attempts) throws Exception {
            return attempts.flatMap((this::retryIfNeeded));
        }

        private ObservableSource retryIfNeeded(Throwable throwable) throws Throwable {
            retryCount++;
            // Retries only while under the limit and IM is logged out; any failure while IM is
            // logged in passes straight through as an error.
            if (retryCount <= maxRetries && !AuthModel.get().isImLogin()) {
                /**1000错误或状态需要重新登录时，重新登录IM*/
                if ("1000".equals(throwable.getMessage()) || AuthModel.get().getStatusCode().shouldReLogin()) {
                    // The login is started without waiting for its result; the delay below gives
                    // it time before the next attempt.
                    AuthModel.get().imLogin().subscribe();
                }
                LogUtils.debug("RetryWithDelay retryCount=" + retryCount + " ----" + "AuthModel.get().getStatusCode()=" + AuthModel.get().getStatusCode().name());
                // The timer's single emission makes retryWhen resubscribe after the delay.
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        }
    }
}
