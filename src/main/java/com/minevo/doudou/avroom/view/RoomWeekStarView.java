/*
 * View callbacks for the week star ranking, each keyed by int in a SparseArray: gift info, single
 * rank items, or rank lists, plus an empty state.
 */
package com.minevo.doudou.avroom.view;

import android.util.SparseArray;

import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_core.room.bean.RoomRankWeekStarGiftInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface RoomWeekStarView extends MvpView {

    void showWeekStarGifts(SparseArray<RoomRankWeekStarGiftInfo> giftInfos);

    void showRankItems(SparseArray<RoomRankItem> rankItems);

    void showRankLists(SparseArray<List<RoomRankItem>> rankItems);

    void showEmpty();
}
