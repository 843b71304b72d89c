/*
 * Callbacks to show a hall name or an error message.
 */
package com.minevo.doudou.clan.hall;

import com.minevo.xchat_android_library.base.MvpView;

public interface HallSettingView extends MvpView {
    void showHallName(String hallName);

    void showError(String message);
}
