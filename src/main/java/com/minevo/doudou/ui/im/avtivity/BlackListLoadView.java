/*
 * Callbacks a view implements to receive the loaded blacklist users, or the error that stopped
 * loading.
 */
package com.minevo.doudou.ui.im.avtivity;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface BlackListLoadView extends MvpView {

    void showBlackList(List<NimUserInfo> list);

    void showLoadError(Throwable error);
}
