/*
 * Supplies PrizeRecordListFragment's paged prize records. It picks one of three models from
 * recordType and requests the current page for the given type string and the current user's uid.
 */
package com.minevo.doudou.avroom.goldbox;

import com.minevo.doudou.base.BaseListViewModel;
import com.minevo.doudou.databinding.RecyclerRefreshBinding;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.box.BallModel;
import com.minevo.xchat_android_core.room.box.BoxModel;
import com.minevo.xchat_android_core.room.box.EggsModel;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public class PrizeRecordViewModel extends BaseListViewModel<RecyclerRefreshBinding, PrizeInfo> {

    private String type;
    private int recordType;

    public PrizeRecordViewModel(RecyclerRefreshBinding binding, String type, int recordType) {
        super(binding);
        this.type = type;
        this.recordType = recordType;
        // Overrides the base page size so each request asks for up to 300 records.
        pageSize = 300;
    }

    @Override
    public Single<ServiceResult<List<PrizeInfo>>> getSingle() {
        // recordType 2 reads from EggsModel, 3 from BallModel, and any other value, including the
        // default 1, from BoxModel.
        return recordType == 2 ?
                EggsModel.get().getPrizeRecord(page, pageSize, type, UserUtils.getUserUid())
                :
                (recordType == 3 ? BallModel.get().getPrizeRecord(page, pageSize, type, UserUtils.getUserUid())
                        :
                        BoxModel.get().getPrizeRecord(page, pageSize, type, UserUtils.getUserUid()));
    }
}
