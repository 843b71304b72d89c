/*
 * Loads the week-star ranking for the logged-in user's uid and splits it into three index-aligned
 * collections for a RoomWeekStarView: the gifts, a rank list per gift, and the user's own entry
 * per gift. The request is bound to DESTROY rather than DESTROY_VIEW. A null or empty response, or
 * a failure, shows the empty state, and a failure also raises a toast.
 */
package com.minevo.doudou.avroom.presenter;

import android.util.SparseArray;

import com.minevo.doudou.avroom.view.RoomWeekStarView;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.room.bean.RoomRankItem;
import com.minevo.xchat_android_core.room.bean.RoomRankWeekStarDataInfo;
import com.minevo.xchat_android_core.room.bean.RoomRankWeekStarGiftInfo;
import com.minevo.xchat_android_core.room.model.RoomRankModel;
import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.base.PresenterEvent;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class RoomRankWeekStarPresenter extends MvpPresenter<RoomWeekStarView> {

    public void loadWeekStarRank() {
        RoomRankModel.get().getRoomRankWeekStarList(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<List<RoomRankWeekStarDataInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<RoomRankWeekStarDataInfo> data) {
                        // Any non-empty list goes on, even if every element is null, in which case
                        // the view receives three empty arrays.
                        if (data != null && data.size() > 0) {
                            showWeekStarRank(data);
                        } else if (getMvpView() != null) {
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

    private void showWeekStarRank(List<RoomRankWeekStarDataInfo> giftList) {
        // The three arrays are keyed by each element's position in the response, so key i refers
        // to the same gift block in all three.
        SparseArray<RoomRankWeekStarGiftInfo> giftInfos = new SparseArray<>();
        SparseArray<List<RoomRankItem>> rankLists = new SparseArray<>();
        SparseArray<RoomRankItem> rankItems = new SparseArray<>();
        for (int i = 0; i < giftList.size(); i++) {
            RoomRankWeekStarDataInfo roomRankWeekStarDataInfo = giftList.get(i);
            // Null entries are skipped and leave a gap at their key instead of shifting later
            // keys. For example, a response of [A, null, C] yields keys 0 and 2 in all three
            // arrays.
            if (roomRankWeekStarDataInfo != null) {
                // append fits because keys arrive in ascending order. The getters' values are
                // stored as they are, including null.
                giftInfos.append(i, roomRankWeekStarDataInfo.getGift());
                rankLists.append(i, roomRankWeekStarDataInfo.getWeekStarRankList());
                rankItems.append(i, roomRankWeekStarDataInfo.getMe());
            }
        }
        // The arrays are built before this check, and when a view is present they are pushed in a
        // fixed order: gifts, then rank lists, then own entries.
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showWeekStarGifts(giftInfos);
        getMvpView().showRankLists(rankLists);
        getMvpView().showRankItems(rankItems);
    }
}
