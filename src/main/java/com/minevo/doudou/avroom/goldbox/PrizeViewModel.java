/*
 * Feeds BoxPrizeFragment's prize list. It fetches in one request with no page parameters, from the
 * model chosen by prizeType, and passes seniorType to that model.
 */
package com.minevo.doudou.avroom.goldbox;

import com.minevo.doudou.base.BaseListViewModel;
import com.minevo.doudou.databinding.FragmentBoxPrizeBinding;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.box.BallModel;
import com.minevo.xchat_android_core.room.box.BoxModel;
import com.minevo.xchat_android_core.room.box.EggsModel;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public class PrizeViewModel extends BaseListViewModel<FragmentBoxPrizeBinding, PrizeInfo> {

    private int prizeType;
    private int seniorType;

    public PrizeViewModel(FragmentBoxPrizeBinding binding, int prizeType, int seniorType) {
        super(binding);
        this.prizeType = prizeType;
        this.seniorType = seniorType;
    }

    @Override
    public Single<ServiceResult<List<PrizeInfo>>> getSingle() {
        // prizeType 2 selects EggsModel, 3 selects BallModel, and every other value, such as the
        // default 1, selects BoxModel.
        return prizeType == 2 ? EggsModel.get().getPrizes(seniorType) :
                (prizeType == 3 ? BallModel.get().getPrizes(seniorType) : BoxModel.get().getPrizes(seniorType));
    }
}
