/*
 * Loads headwear for the shared list view model, either the current user's own items or a paged
 * store list for userId, and sends the request to wear an item.
 */
package com.minevo.doudou.decoration;

import com.minevo.doudou.databinding.RecyclerViewFragmentBinding;
import com.minevo.doudou.base.BaseListViewModel;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.headwear.HeadwearModel;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class HeadWearListPresenter extends BaseListViewModel<RecyclerViewFragmentBinding, HeadWearInfo> {

    private String userId;
    private boolean isMine;

    public HeadWearListPresenter(RecyclerViewFragmentBinding binding) {
        super(binding);
        // Overrides the inherited page size so store pages hold 12 items.
        pageSize = 12;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    /**
     * doOnError runs ErrorToastConsumer and still passes the error on, so subscribers must handle
     * it as well.
     */
    public Single<String> useHeadWear(String headwearId){
        return HeadwearModel.get().userMyHeadWear(headwearId)
                .doOnError(new ErrorToastConsumer(true));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Single<ServiceResult<List<HeadWearInfo>>> getSingle() {
        if (isMine){
            return HeadwearModel.get().getHeadWearList(AuthModel.get().getCurrentUid());
        }
        // userId must be numeric text here; the own-items branch above sends no paging values.
        return HeadwearModel.get().getStoreHeadWearList(Long.parseLong(userId), page + "", pageSize + "");
    }
}
