/*
 * Callbacks that hand a view the loaded list of MemberInfo entries, or an error message instead.
 */
package com.minevo.doudou.clan.hall;

import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.minevo.xchat_android_library.base.MvpView;

import java.util.List;

public interface MemberListView extends MvpView {
    void showMembers(List<MemberInfo> memberList);
    void showError(String message);
}
