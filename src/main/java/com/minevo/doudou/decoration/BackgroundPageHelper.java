/*
 * Supplies the base list view model with the request for one page of backgrounds, choosing between
 * the current user's owned backgrounds and a category's catalog.
 */
package com.minevo.doudou.decoration;

import com.minevo.doudou.databinding.RecyclerViewFragmentBinding;
import com.minevo.doudou.base.BaseListViewModel;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.decoration.backgroud.BackgroundModel;
import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class BackgroundPageHelper extends BaseListViewModel<RecyclerViewFragmentBinding, BgInfo> {

    private boolean isMine;
    private String categoryId;

    public BackgroundPageHelper(RecyclerViewFragmentBinding binding) {
        super(binding);
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * When isMine is set, only the current user id, converted to text, is sent and page and
     * pageSize are ignored; otherwise categoryId, page and pageSize are sent as strings.
     */
    @Override
    public Single<ServiceResult<List<BgInfo>>> getSingle() {
        if (isMine){
            return BackgroundModel.get().getBgListByUser(AuthModel.get().getCurrentUid() + "");
        }
        return BackgroundModel.get().getBgList(categoryId, page + "", pageSize + "");
    }
}
