/*
 * Gives a headwear, car or background to the user identified by uid. sendGift picks the core model
 * call from the type code, attaches an error toast to it and returns it as a Single. If the type
 * has no matching non-null item, it returns a Single that fails with an error. getInstance creates
 * one shared instance lazily, and that instance holds no other state.
 */
package com.minevo.doudou.decoration;

import com.minevo.doudou.base.BaseViewModel;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.xchat_android_core.decoration.backgroud.BackgroundModel;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.minevo.xchat_android_core.decoration.car.CarModel;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.decoration.headwear.HeadwearModel;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * @功能描述 赠送修饰品
 */
public class DecorationSendViewModel extends BaseViewModel {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static DecorationSendViewModel instance = null;

    public static DecorationSendViewModel getInstance() {
        if (instance == null) {
            //双重检查加锁的单例
            synchronized (CarModel.class) {
                if (instance == null) {
                    instance = new DecorationSendViewModel();
                }
            }
        }
        return instance;
    }

    public io.reactivex.rxjava3.core.Single<String> sendGift(int type,
                                                              HeadWearInfo headWearInfo,
                                                              CarInfo carInfo,
                                                              BgInfo bgInfo,
                                                              String uid) {
        io.reactivex.rxjava3.core.Single<String> observable = null;
        // Type 2 is car, 1 is headwear and 3 is background. A matching type whose item is null
        // falls through to the error branch.
        if (type == 2 && carInfo != null) {
            observable = CarModel.get().sendCar(uid, "" + carInfo.getCarId()).doOnError(new ErrorToastConsumer(true));
        } else if (type == 1 && headWearInfo != null) {
            observable = HeadwearModel.get().sendHeadWear(headWearInfo.getHeadwearId() + "", uid).doOnError(new ErrorToastConsumer(true));
        } else if (type == 3 && bgInfo != null) {
            observable = BackgroundModel.get().sendBg(bgInfo.getId() + "", uid).doOnError(new ErrorToastConsumer(true));
        } else {
            // Callers always receive a non-null Single. This one fails with "数据为空" when subscribed
            // and has no toast attached.
            observable = Single.create((SingleEmitter<String> emitter) ->
                    emitter.onError(new Throwable("数据为空")));
        }
        return observable;
    }
}
