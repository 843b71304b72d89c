/*
 * The screen contract that RoomPresenter drives: show or hide loading, and enter a room by uid.
 */
package com.minevo.doudou.room.view;

import com.minevo.xchat_android_library.base.MvpView;

public interface RoomView extends MvpView {
    void hideLoading();

    void showLoading(String message);

    void enterRoom(long uid);
}
