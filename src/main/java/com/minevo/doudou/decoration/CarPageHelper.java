/*
 * Supplies the base list view model with the request for one page of cars from the store chosen by
 * setStoreId.
 */
package com.minevo.doudou.decoration;

import com.minevo.doudou.databinding.RecyclerViewFragmentBinding;
import com.minevo.doudou.base.BaseListViewModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.car.CarModel;
import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class CarPageHelper extends BaseListViewModel<RecyclerViewFragmentBinding, CarInfo> {

    private String storeId;

    public CarPageHelper(RecyclerViewFragmentBinding binding) {
        super(binding);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public Single<ServiceResult<List<CarInfo>>> getSingle() {
        // storeId must hold decimal text before the first load, because Long.parseLong throws on
        // null or non-numeric input.
        return CarModel.get().getStoreCars(Long.parseLong(storeId), page + "", pageSize + "");
    }
}
