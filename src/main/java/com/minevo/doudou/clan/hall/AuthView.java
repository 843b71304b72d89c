/*
 * Callbacks a presenter drives on this view: hide loading, show a success or error message, or
 * show a list of AuthInfo entries.
 */
package com.minevo.doudou.clan.hall;

import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface AuthView extends MvpView {

    void hideLoading();

    void showSuccess(String message);

    void showError(String message);

    void showAuthList(List<AuthInfo> authList);
}
