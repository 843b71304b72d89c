/*
 * Loads a user's gift wall for a GiftWallView. loadGiftWall asks UserModel for the wall of
 * targetUid, passing 2 as the second argument, and hands the list to showGiftWall. The
 * subscription is bound to the presenter's DESTROY event, and on failure the view gets null
 * instead of a list.
 */
package com.minevo.doudou.user.presenter;

import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.doudou.user.view.GiftWallView;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.GiftWallInfo;
import com.minevo.xchat_android_library.base.PresenterEvent;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * @describe 个人主页：P层
 */

public class UserInfoFragmentPresenter extends BaseMvpPresenter<GiftWallView> {

    // 礼物墙
    public void loadGiftWall(long targetUid) {
        UserModel.get().requestUserGiftWall(targetUid, 2)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<List<GiftWallInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<GiftWallInfo> giftWallInfoList) {
                        // Unlike onError, this calls the view without checking that one is
                        // attached.
                        getMvpView().showGiftWall(giftWallInfoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view still gets a call, with null, but only when a view
                        // is attached.
                        if (getMvpView() != null) {
                            getMvpView().showGiftWall(null);
                        }
                    }
                });
    }
}
