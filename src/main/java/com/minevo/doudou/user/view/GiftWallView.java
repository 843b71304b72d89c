/*
 * View contract for the gift wall; showGiftWall gets the loaded list, or null when loading failed.
 */
package com.minevo.doudou.user.view;

import com.minevo.xchat_android_core.user.bean.GiftWallInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * @describe 个人主页：礼物墙
 */

public interface GiftWallView extends MvpView {
    void showGiftWall(List<GiftWallInfo> giftWallInfo);
}
