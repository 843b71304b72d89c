/*
 * Loads the half-hour rank for the current room's owner uid and shows both the rank list and the
 * user's own entry on a RoomRankItemView. Nothing is requested when AvRoomDataManager has no
 * current room, and the request is bound to DESTROY_VIEW. A missing list or missing own entry
 * shows the empty state, and a failure shows it too, along with a toast.
 */
package com.minevo.doudou.avroom.presenter;

import com.minevo.doudou.avroom.view.RoomRankItemView;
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

public class RoomRankHalfHourPresenter extends MvpPresenter<RoomRankItemView> {

    public void loadHalfHourRank() {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo == null) {
            return;
        }
        RoomRankModel.get().getRoomRankHalfHourList(mCurrentRoomInfo.getUid())
                .compose(bindUntilEvent(PresenterEvent.DESTROY_VIEW))
                .subscribe(new SingleObserver<RoomRankHalfHourDataInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RoomRankHalfHourDataInfo data) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // All three parts are required. An empty but non-null list with an own
                        // entry still goes to showHalfHourRank, while a full list without an own
                        // entry is treated as empty.
                        if (data == null || data.getRankVoList() == null || data.getMe() == null) {
                            getMvpView().showEmpty();
                        } else {
                            showHalfHourRank(data.getRankVoList(), data.getMe());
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
     * Has no view check of its own and relies on the caller's check just before it. The own entry
     * is pushed to the view before the list.
     */
    private void showHalfHourRank(List<RoomRankItem> rankList, RoomRankItem mine) {
        getMvpView().showRankItem(mine);
        getMvpView().showRankList(rankList);
    }
}
