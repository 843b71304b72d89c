/*
 * Sends mic lock and unlock, team-PK and dating-room requests to the server through a Retrofit
 * interface built by RxNet. The mic operations pass uid and ticket in the form body, and their
 * Observables are either handed to the inherited execute with a ResponseCallback or returned to
 * the caller. The team-PK and dating operations return Singles whose String data RxHelper unwraps.
 * getPkDetail unwraps by hand so it can stamp the server timestamp onto the result.
 */
package com.minevo.xchat_android_core.room.model;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.ClanPkInfo;
import com.minevo.xchat_android_core.room.model.inteface.IHomePartyModel;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import reactive.core.base.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HomePartyModel extends RoomBaseModel implements IHomePartyModel {
    /**
     * One service proxy per model instance, used by every request method.
     */
    private final HomePartyService mHomePartyService = RxNet.create(HomePartyService.class);

    @Override
    public void closeMicroPhone(int position, long roomUid, ResponseCallback<String> callback) {
        // closeMicroPhone and openMicroPhone differ only in state, 1 to close and 0 to open, and
        // both use the logged-in user's ticket.
        openOrCloseMicroPhone(position, 1, roomUid, AuthModel.get().getTicket(), callback);
    }

    // 创建组队
    @Override
    public Single<String> createClanPk(long roomUid) {
        // Team-PK and dating calls apply schedulers before unwrapping the String data, the reverse
        // of the order in most wait-queue calls.
        return this.mHomePartyService.createClanPK(roomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 派对交友房，跳转下一个用户
     */
    @Override
    public Single<String> datingNext(long roomUserId) {
        return this.mHomePartyService.datingNext(roomUserId)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    /**
     * 派对交友房，选择心动对象
     *
     * @param chosenUserId   被选中者userId
     * @param electorUserId  选中者userId
     * @param currentRoomUid 当前房间Uid
     */
    @Override
    public Single<String> datingSelect(long chosenUserId, long electorUserId, long currentRoomUid) {
        // The current room uid is sent under the form field name roomUserId, next to chosenUserId
        // and electorUserId.
        return this.mHomePartyService.datingSelect(chosenUserId, electorUserId, currentRoomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    // 结束组队
    @Override
    public Single<String> finishPkMode(long roomUid) {
        return this.mHomePartyService.finishClanPK(roomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    // 强制结束组队
    @Override
    public Single<String> forceEndPkMode(long roomUid) {
        return this.mHomePartyService.forceEndClanPK(roomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    // 获取组队详情
    @Override
    public Single<ClanPkInfo> getPkDetail(long roomUid) {
        // Success with data yields that data; success with null data, or a failed result, becomes
        // an error, and the failed case carries the server's message.
        return this.mHomePartyService.getPkDetail(roomUid).flatMap(clanPkInfoServiceResult -> {
            if (clanPkInfoServiceResult.isSuccess()) {
                if (clanPkInfoServiceResult.getData() != null) {
                    ClanPkInfo data = clanPkInfoServiceResult.getData();
                    // currentTime is taken from the response's server timestamp, not from the
                    // device clock.
                    data.currentTime = clanPkInfoServiceResult.getTimestamp();
                    Single<ClanPkInfo> observable = Single.just(data);
                    return observable;
                } else {
                    return Single.error(new Throwable("接口返回data字段为空"));
                }
            } else {
                return Single.error(new Throwable(clanPkInfoServiceResult.getMessage()));
            }
        }).subscribeOn(SchedulerProvider.scheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void lockMicroPhone(int position, String roomUid, String ticket, ResponseCallback<String> callback) {
        // Locks the seat by sending state "1" to room/mic/lockpos, while unLockMicroPhone sends
        // "0" to the same endpoint. Errors pass through the base class's common exception function
        // before reaching the callback on the main thread.
        execute(mHomePartyService.lockMicroPhone(position, "1", roomUid, ticket, AuthModel.get().getCurrentUid())
                .subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler())
                .onErrorResumeNext(getCommonExceptionFunction())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    @Override
    public void openMicroPhone(int position, long roomUid, ResponseCallback<String> callback) {
        openOrCloseMicroPhone(position, 0, roomUid, AuthModel.get().getTicket(), callback);
    }

    @Override
    public void openOrCloseMicroPhone(int position, int state, long roomUid, String ticket, ResponseCallback<String> callback) {
        // Opening and closing both go through room/mic/lockmic with the state the caller chooses,
        // and uid is always the current user's.
        execute(mHomePartyService.openMicroPhone(position, state, roomUid, ticket, AuthModel.get().getCurrentUid())
                .subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler())
                .onErrorResumeNext(getCommonExceptionFunction())
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    // 开始组队
    @Override
    public Single<String> startPkMode(long roomUid) {
        return this.mHomePartyService.startClanPK(roomUid)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Observable<String> unLockMicroPhone(int position, String roomUid, String ticket) {
        // Returned rather than executed, so the caller subscribes; the base class's getFunction is
        // applied to each response before it is observed on the main thread.
        return mHomePartyService.lockMicroPhone(position, "0", roomUid, ticket, AuthModel.get().getCurrentUid())
                .subscribeOn(SchedulerProvider.scheduler())
                .unsubscribeOn(SchedulerProvider.scheduler())
                .onErrorResumeNext(getCommonExceptionFunction())
                .flatMap(getFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Mic endpoints are form POSTs that return an Observable, team-PK endpoints are GETs with
     * roomUid as a query parameter, and dating endpoints are form POSTs that return a Single.
     */
    private interface HomePartyService {

        /**
         * 锁麦
         *
         * @param position 麦位索引值
         * @param state    关麦为1,开麦为0
         * @param roomUid  房主uid
         */
        @POST("room/mic/lockmic")
        @FormUrlEncoded
        Observable<ServiceResult<String>> openMicroPhone(@Field("position") int position, @Field("state") int state, @Field("roomUid") long roomUid, @Field("ticket") String ticket, @Field("uid") long uid);

        /**
         * 锁麦上下麦
         */
        @POST("room/mic/lockpos")
        @FormUrlEncoded
        Observable<ServiceResult<String>> lockMicroPhone(@Field("position") int position, @Field("state") String state, @Field("roomUid") String roomUid, @Field("ticket") String ticket, @Field("uid") long uid);

        /**
         * 开始组队
         */
        @GET("clanPk/start")
        Single<ServiceResult<String>> startClanPK(@Query("roomUid") long roomUid);

        /**
         * 创建组队
         */
        @GET("clanPk/createPk")
        Single<ServiceResult<String>> createClanPK(@Query("roomUid") long roomUid);

        /**
         * 结束组队PK的投票
         */
        @GET("clanPk/finishPK")
        Single<ServiceResult<String>> finishClanPK(@Query("roomUid") long roomUid);

        /**
         * 强制结束组队PK的投票
         */
        @GET("clanPk/forceEnd")
        Single<ServiceResult<String>> forceEndClanPK(@Query("roomUid") long roomUid);

        /**
         * 获取组队详情
         */
        @GET("clanPk/getPkDetail")
        Single<ServiceResult<ClanPkInfo>> getPkDetail(@Query("roomUid") long roomUid);


        /**
         * 派对交友房，跳转下一个用户
         * currentRoomUid     当前房间Uid
         */
        @POST("blind-date/state")
        @FormUrlEncoded
        Single<ServiceResult<String>> datingNext(@Field("roomUserId") long currentRoomUid);

        /**
         * 派对交友房，选择心动对象
         * chosenUserId        被选中者userId
         * electorUserId       选中者userId
         */
        @POST("blind-date/connection")
        @FormUrlEncoded
        Single<ServiceResult<String>> datingSelect(@Field("chosenUserId") long chosenUserId,
                                                    @Field("electorUserId") long electorUserId,
                                                    @Field("roomUserId") long currentRoomUid);
    }
}
