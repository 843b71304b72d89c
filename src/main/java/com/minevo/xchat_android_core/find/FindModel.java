/*
 * Fetches the find-page data for the logged-in user and a random room entry from the server
 * through an Api interface that RxNet creates. Both calls unwrap the ServiceResult envelope and
 * turn an unsuccessful result into an error carrying the server's message. Each request runs on
 * SchedulerProvider's scheduler, delivers on the Android main thread and passes through
 * RxHelper.handleException. A holder class creates the one instance lazily, and get() returns it.
 */
package com.minevo.xchat_android_core.find;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import reactive.core.base.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Find Model 获得最新的广告信息
 */
public class FindModel implements IFindModel {

    private Api api;

    public static IFindModel get() {
        return FindModel.InstanceHolder.instance;
    }

    private FindModel() {
        api = RxNet.create(Api.class);
    }

    private static final class InstanceHolder {
        public static final IFindModel instance = new FindModel();
    }

    @Override
    public Single<FindInfo> loadFindData() {
        // The uid is read on each call, so every request uses the account logged in at that
        // moment.
        long uid = AuthModel.get().getCurrentUid();
        return api.loadFindData(uid)
                .flatMap(findInfoServiceResult -> {
                    if (findInfoServiceResult.isSuccess()) {
                        return Single.just(findInfoServiceResult.getData());
                    } else {
                        return Single.error(new Throwable(findInfoServiceResult.getMessage()));
                    }
                })
                .subscribeOn(SchedulerProvider.schedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.handleException());
    }

    @Override
    public Single<RoomInfo> getRandomRoom(int maleType) {
        // maleType is sent unchanged as the type query parameter.
        return api.getRandomRoom(maleType)
                .flatMap(serviceResult -> {
                    // Unlike loadFindData, a success with null data also becomes an error here,
                    // since a Single cannot emit null.
                    if (serviceResult.isSuccess() && serviceResult.getData() != null) {
                        return Single.just(serviceResult.getData());
                    } else {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .subscribeOn(SchedulerProvider.schedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.handleException());
    }


    private interface Api {
        /**
         * 获取最热数据
         */
        @GET("/advertise/advTopList")
        Single<ServiceResult<FindInfo>> loadFindData(@Query("uid") long uid);

        /**
         * 获取随机房间
         */
        @GET("/home/v2/getRoomEntryData")
        Single<ServiceResult<RoomInfo>> getRandomRoom(@Query("type") int type);
    }
}
