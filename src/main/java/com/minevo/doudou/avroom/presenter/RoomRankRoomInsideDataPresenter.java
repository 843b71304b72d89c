/*
 * Loads one of two room contribution rankings for a RoomRankView, chosen by loadRoomRank's last
 * flag: true requests the charm list for the current room's owner, and false requests the
 * single-room ranking. Both responses pass through RxHelper.handleBeanData before reaching the
 * observer, and both are bound to DESTROY_VIEW. A non-empty getRankings list is shown through
 * showRoomRank. Null data, a null or empty list, or an error shows the empty state, with a toast
 * on error. Both loads do nothing when AvRoomDataManager has no current room.
 */
package com.minevo.doudou.avroom.presenter;

import com.minevo.doudou.avroom.view.RoomRankView;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_core.room.model.RoomCharmModel;
import com.minevo.xchat_android_core.room.model.RoomContributeListModel;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.PresenterEvent;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class RoomRankRoomInsideDataPresenter extends MvpPresenter<RoomRankView> {

    /**
     * period is passed unchanged to whichever request runs.
     */
    public void loadRoomRank(boolean last, String period) {
        if (last) {
            loadRoomCharmRank(period);
        } else {
            loadSingleRoomRank(period);
        }
    }

    private void loadRoomCharmRank(String period) {
        // Read once into a local so the null check and getUid use the same snapshot of the shared
        // field.
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }
        // Requests page 1 with 10 items and sends the owner uid as a decimal string, so only that
        // first page is ever requested here.
        RoomCharmModel.get().getRoomCharmList(String.valueOf(mCurrentRoomInfo.getUid()), 1, 10, period)
                .compose(RxHelper.handleBeanData())
                .compose(bindUntilEvent(PresenterEvent.DESTROY_VIEW))
                .subscribe(new SingleObserver<RoomContributeDataInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RoomContributeDataInfo data) {
                        // data itself is null-checked here as well. The view check is left to
                        // showRoomRank or to the else branch.
                        if (data != null && data.getRankings() != null && data.getRankings().size() > 0) {
                            showRoomRank(data.getRankings());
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
                        // The toast is shown even when no view is attached.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void loadSingleRoomRank(String period) {
        // The room is only checked for presence, and the request below carries no room uid, just
        // page 1 and the period.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        RoomContributeListModel.get().getSingleRoomRanking(1, period)
                .compose(RxHelper.handleBeanData())
                .compose(bindUntilEvent(PresenterEvent.DESTROY_VIEW))
                .subscribe(new SingleObserver<RoomContributeDataInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RoomContributeDataInfo data) {
                        // The view is checked first, so none of this callback runs once the view
                        // is gone.
                        if (getMvpView() == null) {
                            return;
                        }
                        if (data != null && data.getRankings() != null && data.getRankings().size() > 0) {
                            showRoomRank(data.getRankings());
                        } else {
                            getMvpView().showEmpty();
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
     * Takes the list that getRankings returns and checks the view itself because the charm path
     * calls it without checking first.
     */
    private void showRoomRank(ArrayList<RoomRankItem> rankVoList) {
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showRankList(rankVoList);
    }
}
