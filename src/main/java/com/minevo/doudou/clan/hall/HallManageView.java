/*
 * Callbacks for a hall management screen: result and error messages, display strings for member
 * count, hall name, clan name and notice, one member's details with a flag, a toast, and a menu
 * built from AuthInfo entries.
 */
package com.minevo.doudou.clan.hall;

import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface HallManageView extends MvpView {

    void showError(String message);

    void showJoinResult(String message);

    void showExitResult(String message);

    void showMemberCount(String members);

    void showHallName(String hallName);

    void showMemberInfo(ListMemberInfo member, boolean ownerOrAdmin);

    void showClanName(String clanName);

    void showNotice(String notice);

    void showToast(String message);

    void showAuthMenu(List<AuthInfo> own);
}
