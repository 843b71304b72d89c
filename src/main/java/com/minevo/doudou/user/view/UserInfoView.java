/*
 * View contract that UserInfoPresenter drives with user info, praise state, live-room presence and
 * car effects; showOwnProfile takes the place of the praise state for the viewer's own uid.
 */
package com.minevo.doudou.user.view;

import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.base.MvpView;

/**
 * @describe 用户详情接口
 */

public interface UserInfoView extends MvpView {

    void showUserInfo(UserInfo userInfo);

    //是否被喜欢
    void showPraised(boolean praise);

    void showLiveRoom();

    void showNoRoom();

    void showPraiseResult(boolean praised);

    void showOwnProfile();

    void playCarEffect(int effectType, String url);

}
