/*
 * Runs a paged room search through AvRoomModel and routes the outcome to the attached ISearchView.
 * The request is bound to the presenter lifecycle, and the callback splits into success,
 * server-reported failure, and a null-result fallback. Every failure path goes through
 * onSearchRoomFail, which checks connectivity first: offline shows the network error, online shows
 * the message as a toast plus the empty state.
 */
package com.minevo.xchat_android_core.search;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_library.base.MvpPresenter;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class SearchPresenter extends MvpPresenter<ISearchView> {

    public SearchPresenter() {
    }

    @SuppressLint("CheckResult")
    public void searchRooms(String keyword, int pageNumber) {
        AvRoomModel.get().roomSearch(keyword, pageNumber)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        onSearchRoomFail(throwable.getMessage());
                    } else {
                        if (result != null && result.isSuccess()) {
                            onSearchRoom(result.getData());
                        } else if (result != null && !result.isSuccess()) {
                            onSearchRoomFail(result.getError());
                        } else {
                            // Reached only when the call finished without a throwable yet gave a
                            // null result; this fixed text becomes the toast message.
                            onSearchRoomFail("未知错误");
                        }
                    }
                });
    }

    @Override
    public void onCreatePresenter(Bundle savedState) {
        super.onCreatePresenter(savedState);

    }

    private void onSearchRoom(List<SearchRoomInfo> data) {
        // The data is forwarded unchanged, so a null or empty list reaches the view as is.
        getMvpView().update(data);
    }

    private void onSearchRoomFail(String error) {
        if (NetworkUtils.isNetworkAvailable(BasicConfig.INSTANCE.getAppContext())) {
            getMvpView().showToast(error);
            getMvpView().showNoData();
        } else {
            getMvpView().showNetworkErr();
        }
    }
}
