/*
 * Callbacks a car list raises to its host: show detail, use a car, remove a car, and whether to
 * reload.
 */
package com.minevo.doudou.decoration.view;

import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_library.base.MvpView;

public interface CarCallback extends MvpView {
    void showCarDetail(CarInfo carInfo);
    void useCar(CarInfo carInfo);
    void removeCar(CarInfo carInfo);
    boolean shouldRefresh();
}
