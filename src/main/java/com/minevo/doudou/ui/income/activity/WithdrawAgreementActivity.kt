/*
 * Shows the withdrawal agreement screen, opened through start(context), and records the user's
 * consent. Tapping commit sends the request through WithdrawModel only when the agree box is
 * ticked. On success it sets withdrawPrtl to 1 on the cached login user, posts
 * AgreeWithdrawAgreementEvent on RxBus for listeners elsewhere, and closes the screen. A failed
 * request shows its message as a toast and the screen stays open.
 */
package com.minevo.doudou.ui.income.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.xchat_android_core.user.UserModel
import com.minevo.xchat_android_core.withdraw.WithdrawModel
import com.minevo.xchat_android_core.withdraw.event.AgreeWithdrawAgreementEvent
import com.minevo.xchat_android_library.eventbus.RxBus
import com.minevo.xchat_android_library.utils.ToastUtils

class WithdrawAgreementActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, WithdrawAgreementActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_agreement)
        initTitleBar("收益提现协议条款")

        // The checkbox is read when commit is tapped, so it needs no listener of its own; an
        // unticked box only shows a toast and sends nothing.
        findViewById<TextView>(R.id.tvCommit).setOnClickListener{
            if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                WithdrawModel.get().agreeAgreement()
                        .compose(bindToLifecycle())
                        .doOnError { e -> showError(e) }
                        .subscribe { s -> onAgreementAgreed(s) }
            } else {
                ToastUtils.showToast("请同意《收益提现协议条款》")
            }
        }
    }

    private fun onAgreementAgreed(s: String) {
        // 同意收益提现协议条款成功
        UserModel.get().cacheLoginUserInfo?.withdrawPrtl = 1
        RxBus.getInstance().post(AgreeWithdrawAgreementEvent())
        finish()
    }

    private fun showError(e: Throwable) {
        toast(e.message)
    }

}
