/*
 * View callbacks for a ranking tab, receiving either a list of rank items or an empty state.
 */
package com.minevo.doudou.avroom.view;

import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface RoomRankTabView extends MvpView {

    void showRankList(List<RoomRankItem> rankItems);

    void showEmpty();
}
