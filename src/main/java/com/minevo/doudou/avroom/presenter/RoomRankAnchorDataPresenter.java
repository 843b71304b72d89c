/*
 * Loads anchor rankings for the current room and hands them to a RoomRankTabView.
 * loadAnchorRankByType is the entry point: type "TYPE_ANCHOR" runs a request keyed by a period
 * code, and any other type runs a month request keyed by the room owner's uid. Both requests are
 * skipped silently when AvRoomDataManager has no current room, and both are bound to DESTROY_VIEW.
 * A non-empty list goes to showRankList. A null or empty list, or a failure, shows the empty
 * state, and a failure also raises a toast.
 */
package com.minevo.doudou.avroom.presenter;

import com.minevo.doudou.avroom.view.RoomRankTabView;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_core.room.model.RoomRankModel;
import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.PresenterEvent;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class RoomRankAnchorDataPresenter extends MvpPresenter<RoomRankTabView> {

    /**
     * @param period "week" loads the weekly rank, anything else the monthly one
     */
    private void loadWeekAnchorRank(String period) {
        // With no current room nothing is called on the view, not even showEmpty, so the view
        // keeps whatever it showed before.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        // The period string maps to a numeric code: "week" gives 2, and any other value, null
        // included, gives 5. The room is only checked above and is not passed to the request.
        RoomRankModel.get().getRoomRankAnchorList("week".equals(period) ? 2 : 5)
                .compose(bindUntilEvent(PresenterEvent.DESTROY_VIEW))
                .subscribe(new SingleObserver<RoomRankHalfHourDataInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RoomRankHalfHourDataInfo data) {
                        // The view check runs before the data is read, so nothing in this callback
                        // runs once the view is gone.
                        if (getMvpView() == null) {
                            return;
                        }
                        // Example: a list of three items reaches showAnchorRank, while a null or
                        // zero-length list shows the empty state.
                        if (data.getRankVoList() != null && data.getRankVoList().size() > 0) {
                            showAnchorRank(data.getRankVoList());
                        } else {
                            getMvpView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().showEmpty();
                        }
                        // The toast is shown even when no view is attached.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void loadMonthAnchorRank() {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }
        // This request passes the current room's owner uid and uses no period.
        RoomRankModel.get().getRoomRankAnchorMonthList(mCurrentRoomInfo.getUid())
                .compose(bindUntilEvent(PresenterEvent.DESTROY_VIEW))
                .subscribe(new SingleObserver<RoomRankHalfHourDataInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(RoomRankHalfHourDataInfo data) {
                        // Reads getMonthRankings, not getRankVoList, from the same response type.
                        if (data.getMonthRankings() != null && data.getMonthRankings().size() > 0) {
                            showAnchorRank(data.getMonthRankings());
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().showEmpty();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Shared by both loads. It checks the view itself because the month path calls it without
     * checking first.
     */
    private void showAnchorRank(List<RoomRankItem> rankVoList) {
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showRankList(rankVoList);
    }

    /**
     * period matters only for TYPE_ANCHOR. A null type falls to the month load because equals is
     * called on the literal.
     */
    public void loadAnchorRankByType(String type, String period) {
        if ("TYPE_ANCHOR".equals(type)) {
            loadWeekAnchorRank(period);
        } else {
            loadMonthAnchorRank();
        }

    }
}
