/*
 * Contract for paged lookups of the users someone follows and the users who follow them, both
 * returned as Singles and implemented by AttentionModel.
 */
package com.minevo.xchat_android_core.user;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.user.bean.AttentionInfo;
import com.minevo.xchat_android_core.user.bean.FansListInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IAttentionModel extends IModel {

    /**
     * Emits the follow entries for one page.
     */
    Single<List<AttentionInfo>> getAttentionList(long uid, int pageNum, int pageSize);

    /**
     * Emits a page wrapper that holds the fans and a page count.
     */
    Single<FansListInfo> getFansList(long uid, int pageNo, int pageSize);
}
