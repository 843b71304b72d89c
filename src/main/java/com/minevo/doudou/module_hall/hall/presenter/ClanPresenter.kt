/*
 * Hands three hall and clan requests from the HallModel singleton to the attached HallClanView.
 * Each method subscribes once and sends a failure's message to one view callback and the result to
 * another. The view is reached through a safe call, so a reply that arrives after the view has
 * detached is dropped.
 */
package com.minevo.doudou.module_hall.hall.presenter

import com.minevo.doudou.base.BaseMvpPresenter
import com.minevo.doudou.clan.hall.HallClanView
import com.minevo.xchat_android_core.module_hall.hall.HallModel

class ClanPresenter : BaseMvpPresenter<HallClanView>() {

    /**
     * Each call starts a new subscription and keeps no disposable, so calling it again runs
     * another request alongside the first.
     */
    fun loadClanRankList() {
        HallModel.get().clanRankList
                .doOnError { e ->
                    mvpView?.showClanMessage(e.message)
                }
                .subscribe {
                    mvpView?.showClanList(it)
                }
    }

    fun loadClanHallList(clanId: Long) {
        HallModel.get().getClanHallList(clanId)
                .doOnError { e ->
                    mvpView?.showHallError(e.message)
                }
                .subscribe {
                    mvpView?.showHallList(it)
                }
    }

    fun applyJoinHall(hallId: Long){
        HallModel.get().applyJoinHall(hallId)
                .doOnError { e ->
                    mvpView?.showHallMessage(e.message)
                }
                .subscribe {
                    mvpView?.showClanError(it)
                }
    }

}
