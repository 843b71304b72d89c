/*
 * Shows the outcome of a red-versus-blue clan match: each side's name, score and avatar come from
 * the passed result, and a win or lose icon is chosen by comparing the two scores. init fills the
 * views, wires the two buttons and starts a five-second countdown whose ticks drive
 * onCountdownTick until it dismisses the dialog. onStart then stretches the window to the full
 * screen over a transparent, dimmed background.
 */
package com.minevo.doudou.dialog.clanpk

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.ClanPkResultBinding
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.room.bean.ClanPkResult
import app.common.util.DisplayUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class ClanPkResultDialog(private val result: ClanPkResult?) :
    BaseDialog<ClanPkResultBinding>() {

    override fun init() {
        // With a null result the views keep their layout defaults, but the buttons and countdown
        // below are still set up.
        result?.let {
            binding.redClanName.text = it.redTeam?.clanName
            binding.blueClanName.text = it.blueTeam?.clanName
            binding.redClanScore.text = it.redTeam?.teamScore.toString()
            binding.blueClanScore.text = it.blueTeam?.teamScore.toString()

            ImageLoader.loadUrl(context, it.redTeam?.clanAvatar, binding.redClanAvatar)
            ImageLoader.loadUrl(context, it.blueTeam?.clanAvatar, binding.blueClanAvatar)
            // A missing team or score counts as 0, so a result where only red scored 3 shows red
            // as the winner.
            val redScore = it.redTeam?.teamScore ?: 0
            val blueScore = it.blueTeam?.teamScore ?: 0
            // Red wins only with a strictly higher score: 5 vs 3 gives red the win icon, and 3 vs
            // 3 gives it the lose icon.
            binding.redClanResult.setImageResource(
                if (redScore > blueScore)
                    R.drawable.icon_win
                else
                    R.drawable.icon_lose
            )
            // On a tie both sides show the lose icon
            binding.blueClanResult.setImageResource(
                if (blueScore <= redScore)
                    R.drawable.icon_lose
                else
                    R.drawable.icon_win
            )
        }
        binding.getIt.setOnClickListener(this::onCloseClicked)
        binding.checkDetail.setOnClickListener(this::onDetailClicked)
        // Emits 1 through 5, the first after one second and then one per second, so the dialog
        // closes about five seconds after init.
        Observable.intervalRange(1, 5, 1, 1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCountdownTick(it) }
    }

    private fun onCountdownTick(count: Long) {
        // Ticks 1 to 4 show 4S down to 1S remaining, and tick 5 shows 0S and then closes the
        // dialog.
        binding.notice.text = "${(5 - count)}S后自动关闭"
        if (count == 5.toLong()) {
            this.dismiss()
        }
    }

    private fun onCloseClicked(v: View) {
        this.dismiss()
    }

    private fun onDetailClicked(v: View) {
        BottomDialogWebViewActivity.start(context, UriProvider.getPKDetailUrl())
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The transparent background lets the layout's own shape show, while dimAmount 0.5
            // darkens the screen behind it.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.attributes = attributes.apply {
                width = DisplayUtils.getScreenWidth(this@ClanPkResultDialog.context)
                height = DisplayUtils.getScreenHeight(this@ClanPkResultDialog.context)
                this.dimAmount = 0.5f
            }
        }
    }
}
