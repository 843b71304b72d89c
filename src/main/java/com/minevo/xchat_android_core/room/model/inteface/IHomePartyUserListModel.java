/*
 * Declares a paged fetch of online room members that returns them in a Single list.
 */
package com.minevo.xchat_android_core.room.model.inteface;

import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.room.bean.OnlineChatMember;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IHomePartyUserListModel extends IModel {
    /**
     * The caller's current members list is passed in along with page, time and the isRefresh flag.
     */
    Single<List<OnlineChatMember>> getPageMembers(int page, long time, List<OnlineChatMember> members, boolean isRefresh);
}
