/*
 * Presenter that passes room actions from AvRoomModel to the attached RoomClickListener view.
 * exitRoom hands the returned room to onRoomClick. requestRecommendRoom turns the server's string
 * id into a uid for onUserClick.
 */
package com.minevo.doudou.home.presenter;

import android.text.TextUtils;

import com.minevo.doudou.home.listener.RoomClickListener;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

public class MainPresenter extends MvpPresenter<RoomClickListener> {

    private final AvRoomModel roomModel = new AvRoomModel();

    /**
     * The id arrives as a string, so "12345" parses to 12345 and reaches onUserClick. A failed
     * result, an empty string, a value of 0 or below, or a detached view stops it here.
     */
    private void onRecommendRoomId(ServiceResult<String> result) throws Throwable {
        if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
            long uid = Long.parseLong(result.getData());
            if (uid > 0 && getMvpView() != null) {
                getMvpView().onUserClick(uid);
            }
        }
    }

    public void exitRoom() {
        roomModel.exitRoom(new ResponseCallback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo roomInfo) {
                if (getMvpView() != null)
                    getMvpView().onRoomClick(roomInfo);
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }

    public void requestRecommendRoom() {
        roomModel.getRecommendRoomId()
                .subscribe(result -> onRecommendRoomId(result));
    }
}
