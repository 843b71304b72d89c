/*
 * Wraps the car endpoints: store list, owned list, buy, drive and give. A lazily created singleton
 * owns one Api proxy built by RxNet. The store list, owned list, buy and drive return the
 * ServiceResult wrapper after RxHelper.handleSchAndExce. Give turns it into a String through
 * handleStringData and handleSchedulers. The owned list, buy, drive and give use AuthModel's
 * current uid read at call time, and the three writes also send its ticket.
 */
package com.minevo.xchat_android_core.decoration.car;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 座驾: 商城、我的座驾、购买、驾驶、赠送
 */
public class CarModel extends BaseModel {

    private static volatile CarModel instance;
    private final Api api;

    public static CarModel get() {
        if (instance == null) {
            synchronized (CarModel.class) {
                if (instance == null) {
                    instance = new CarModel();
                }
            }
        }
        return instance;
    }

    private CarModel() {
        // Built once, so every request from this model goes through the same proxy.
        api = RxNet.create(Api.class);
    }

    /**
     * The uid comes from the caller here rather than from AuthModel, unlike getMyCars.
     */
    public Single<ServiceResult<List<CarInfo>>> getStoreCars(long uid, String page, String pageSize) {
        return api.getStoreCars(uid, page, pageSize)
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * Always lists the signed-in user's cars, since the uid is taken from AuthModel at call time.
     */
    public Single<ServiceResult<List<CarInfo>>> getMyCars() {
        return api.getMyCars(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * carId is a long here but a String in sendCar, matching the two Api signatures.
     */
    public Single<ServiceResult<String>> buyThisCar(long carId) {
        return api.buyCar(AuthModel.get().getCurrentUid(), carId, AuthModel.get().getTicket())
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * Posts to car/use with the same uid, carId and ticket fields as buyThisCar, and only the path
     * differs.
     */
    public Single<ServiceResult<String>> driveThisCar(long carId) {
        return api.driveCar(AuthModel.get().getCurrentUid(), carId, AuthModel.get().getTicket())
                .compose(RxHelper.handleSchAndExce());
    }

    public Single<String> sendCar(String targetUid, String carId) {
        // The argument order matches the Api, with targetUid before carId. BackgroundModel.sendBg
        // and HeadwearModel.sendHeadWear instead take the item id first in their public methods.
        return api.sendCar(AuthModel.get().getCurrentUid(), targetUid, carId, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @GET("car/store/list")
        Single<ServiceResult<List<CarInfo>>> getStoreCars(@Query("uid") long uid,
                                                          @Query("page") String page,
                                                          @Query("pageSize") String pageSize);

        @GET("car/my/list")
        Single<ServiceResult<List<CarInfo>>> getMyCars(@Query("uid") long uid);

        /**
         * Form-encoded POST, so uid, carId and ticket travel as body parameters.
         */
        @FormUrlEncoded
        @POST("car/buy")
        Single<ServiceResult<String>> buyCar(@Field("uid") long uid,
                                             @Field("carId") long carId,
                                             @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("car/use")
        Single<ServiceResult<String>> driveCar(@Field("uid") long uid,
                                               @Field("carId") long carId,
                                               @Field("ticket") String ticket);

        /**
         * Both ids are Strings in this request, while buy and use send carId as a long.
         */
        @FormUrlEncoded
        @POST("car/give")
        Single<ServiceResult<String>> sendCar(@Field("uid") long uid,
                                              @Field("targetUid") String targetUid,
                                              @Field("carId") String carId,
                                              @Field("ticket") String ticket);
    }
}
