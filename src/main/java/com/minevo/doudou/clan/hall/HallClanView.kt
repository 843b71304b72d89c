/*
 * Callbacks a presenter uses to deliver hall and clan lists, messages and errors. Every method has
 * an empty default body, so implementers override only the callbacks they need.
 * @JvmSuppressWildcards keeps the list types free of wildcards for Java callers.
 */
package com.minevo.doudou.clan.hall

import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo
import com.minevo.xchat_android_library.base.MvpView

interface HallClanView : MvpView {

    /**
     * 处理厅列表
     */
    fun showHallList(list: List<@JvmSuppressWildcards HallInfo>) {

    }

    fun showHallMessage(message: String?) {

    }

    fun showHallError(message: String?) {

    }

    /**
     * 处理公会列表
     */
    fun showClanList(list: List<@JvmSuppressWildcards ClanInfo>) {

    }

    fun showClanMessage(message: String?) {

    }

    fun showClanError(message: String?) {

    }
}
