/*
 * Callbacks that report clan actions as messages: an error, a member joining, an admin removed or
 * an admin added.
 */
package com.minevo.doudou.clan.hall;

import com.minevo.xchat_android_library.base.MvpView;

public interface ClanActionView extends MvpView {

    void showError(String message);

    void showMemberJoined(String message);

    void showAdminRemoved(String message);

    void showAdminAdded(String message);
}
