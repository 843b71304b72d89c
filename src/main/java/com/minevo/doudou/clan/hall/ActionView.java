/*
 * Callbacks reporting either a saved hall name or an error message.
 */
package com.minevo.doudou.clan.hall;

import com.minevo.xchat_android_library.base.MvpView;

public interface ActionView extends MvpView {
    void onHallNameSaved(String name);
    void showError(String error);
}
