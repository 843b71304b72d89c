/*
 * Loads and updates a room's settings over Retrofit and delivers results on the Android main
 * thread. Each call builds its request on the service created in the constructor and subscribes
 * and unsubscribes on SchedulerProvider's scheduler. It then switches to the main thread for
 * observers. The room lookup is a Flowable handed with a callback to the inherited execute. The
 * tag list and the two update calls return a Single that first routes errors through the inherited
 * common exception function and then maps the ServiceResult to its payload. The two updates differ
 * in endpoint and fields: the admin one names the room by roomUid, the other sends isLeaveMode
 * instead.
 */
package com.minevo.xchat_android_core.room.model;

import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.manager.BaseMvpModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;
import reactive.core.base.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomSettingModel extends BaseMvpModel {

    /**
     * Created in the constructor, so each RoomSettingModel instance holds its own proxy rather
     * than sharing a singleton.
     */
    private final RoomSettingService mRoomSettingService;

    public RoomSettingModel() {
        mRoomSettingService = RxNet.create(RoomSettingService.class);
    }

    public void requestRoomInfoFromService(String uid, ResponseCallback<RoomInfo> callback) {

        // Nothing runs until execute subscribes; these two operators only decide which scheduler
        // does the network work and the disposal.
        Flowable<ServiceResult<RoomInfo>> flowable = mRoomSettingService.requestRoomInfoFromService(uid)
                .subscribeOn(SchedulerProvider.getScheduler())
                .unsubscribeOn(SchedulerProvider.getScheduler());

        // observeOn is applied last, so the callback sees results on the main thread while the
        // request itself stays on the provider's scheduler.
        execute(flowable.observeOn(AndroidSchedulers.mainThread()), callback);
    }


    public Single<List<RoomSettingTabInfo>> requestTagAll(int playType) {

        Single<ServiceResult<List<RoomSettingTabInfo>>> flowable = mRoomSettingService.requestTagAll(playType)
                .subscribeOn(SchedulerProvider.getScheduler())
                .unsubscribeOn(SchedulerProvider.getScheduler());

        // The error handler sits before map, so map only runs on an emitted ServiceResult. The
        // inherited getSingleFunction turns ServiceResult<List<RoomSettingTabInfo>> into the bare
        // list.
        return flowable
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .map(getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * tagName is accepted but not sent to the server.
     */
    public Single<RoomInfo> updateByAdmin(long roomUid,
                                                               String title,
                                                               String roomDesc,
                                                               String introduction,
                                                               String roomPwd,
                                                               String roomTag,
                                                               int tagId,
                                                               long uid,
                                                               String tagName,
                                                               boolean isHasAnimationEffect ,
                                                               int audioQuality,
                                                               int playType) {
        // Arguments are forwarded by position and tagName is skipped, so the order must match the
        // service method exactly. Adding a field means changing both parameter lists in step.
        Single<ServiceResult<RoomInfo>> flowable = mRoomSettingService.updateByAdmin(roomUid, title,roomDesc,introduction,roomPwd,
                roomTag,tagId,uid,isHasAnimationEffect,audioQuality,playType)
                .subscribeOn(SchedulerProvider.getScheduler())
                .unsubscribeOn(SchedulerProvider.getScheduler());
        return flowable
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .map(getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * tagName is accepted but not sent to the server.
     */
    public Single<RoomInfo> updateRoomInfo(String title,
                                               String roomDesc,
                                               String introduction,
                                               String roomPwd,
                                               String roomTag,
                                               int tagId,
                                               long uid,
                                               String tagName,
                                               boolean isHasAnimationEffect ,
                                               boolean isLeaveMode,
                                               int audioQuality,
                                               int playType) {
        // Unlike updateByAdmin, no room uid is sent, and isLeaveMode sits between
        // hasAnimationEffect and audioQuality in both parameter lists.
        Single<ServiceResult<RoomInfo>> flowable = mRoomSettingService.updateRoomInfo(title,roomDesc,introduction,roomPwd,
                roomTag,tagId,uid,isHasAnimationEffect,isLeaveMode ,audioQuality,playType)
                .subscribeOn(SchedulerProvider.getScheduler())
                .unsubscribeOn(SchedulerProvider.getScheduler());
        return flowable
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .map(getSingleFunction())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The declared return types decide the Rx type each call yields: room/get comes back as a
     * Flowable and the other three as a Single.
     */
    public interface RoomSettingService {

        @GET("room/get")
        Flowable<ServiceResult<RoomInfo>> requestRoomInfoFromService(@Query("uid") String uid);


        /**
         * playType is the only form field and travels in the POST body, not in the URL.
         */
        @FormUrlEncoded
        @POST("room/tag/all")
        Single<ServiceResult<List<RoomSettingTabInfo>>> requestTagAll(@Field("playType") int playType);


        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateByAdmin(@Field("roomUid") long roomUid,
                                                           @Field("title") String title,
                                                           @Field("roomDesc") String roomDesc,
                                                           @Field("introduction") String introduction,
                                                           @Field("roomPwd") String roomPwd,
                                                           @Field("roomTag") String roomTag,
                                                           @Field("tagId") int tagId,
                                                           @Field("uid") long uid,
                                                           @Field("hasAnimationEffect") boolean isHasAnimationEffect,
                                                           @Field("audioQuality") int audioQuality,
                                                           @Field("playType") int playType);

        /**
         * Booleans are written as their text form in the body, for example isLeaveMode=true.
         */
        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomInfo(@Field("title") String title,
                                                           @Field("roomDesc") String roomDesc,
                                                           @Field("introduction") String introduction,
                                                           @Field("roomPwd") String roomPwd,
                                                           @Field("roomTag") String roomTag,
                                                           @Field("tagId") int tagId,
                                                           @Field("uid") long uid,
                                                           @Field("hasAnimationEffect") boolean isHasAnimationEffect ,
                                                           @Field("isLeaveMode") boolean isLeaveMode,
                                                           @Field("audioQuality") int audioQuality,
                                                           @Field("playType") int playType);
    }

}
