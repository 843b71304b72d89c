/*
 * View callbacks for a room ranking: a whole list of rank items, one single item, or an empty
 * state.
 */
package com.minevo.doudou.avroom.view;

import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface RoomRankItemView extends MvpView {

    void showRankList(List<RoomRankItem> rankItems);

    void showRankItem(RoomRankItem rankItem);

    void showEmpty();
}
