/*
 * Callbacks a room-search screen implements so its presenter can push results, empty and
 * network-error states, toasts, and outcomes of loading or deleting in-room records.
 */
package com.minevo.xchat_android_core.search;

import com.minevo.xchat_android_core.room.bean.RoomHistoryInfo;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface ISearchView extends MvpView {

    void update(List<SearchRoomInfo> list);

    void showNetworkErr();

    void showNoData();

    void showToast(String msg);

    void getInRoomRecordSuccess(List<RoomHistoryInfo> value);

    void getInRoomRecordFail(String error);

    void deleteInRoomRecordSuccess();

    void deleteInRoomRecordFail(String error);
}
