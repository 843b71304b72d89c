/*
 * Checks a phone number with an SMS code before moving the account. Tapping get-code sends a code
 * and starts a countdown on that button. Tapping verify calls userTransfer, logs out on success,
 * then closes the screen. Both requests are bound to the activity lifecycle. The countdown timer
 * is kept in a field so that a resend or onStop can cancel it.
 */
package com.minevo.doudou.ui.setting

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.ui.login.ClickableCountDownTimer
import com.minevo.xchat_android_core.auth.AuthModel
import com.minevo.xchat_android_core.code.CodeModel
import com.minevo.xchat_android_core.user.UserModel

class TransferVerifyActivity : BaseActivity() {

    /**
     * Holds only the latest countdown; null until the first code is sent successfully.
     */
    private var countDownTimer: ClickableCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_verify)
        initTitleBar("验证手机")
        findViewById<Button>(R.id.btnGetCode).setOnClickListener {
            val phone = findViewById<EditText>(R.id.edtPhone).text?.toString()
            // An empty or missing phone stops here, before any request is made.
            if (phone.isNullOrEmpty()) {
                toast("请输入手机号")
            } else {
                CodeModel.get()
                    .sendCode(phone, 8)
                    .compose(bindToLifecycle())
                    .subscribe({
                        toast("验证码已发送到您的手机，请注意查收")
                        // Any countdown still running is cancelled before a new one replaces it,
                        // so two timers never drive the button.
                        countDownTimer?.cancel()
                        // This runs for 60000 ms with a tick every 1000 ms, which gives 60
                        // one-second steps.
                        countDownTimer = ClickableCountDownTimer(findViewById(R.id.btnGetCode), 60000, 1000)
                        countDownTimer?.start()
                    }, {
                        toast(it.message)
                    })
            }
        }
        findViewById<Button>(R.id.btnVerify).setOnClickListener {
            val phone = findViewById<EditText>(R.id.edtPhone).text?.toString()
            val code = findViewById<EditText>(R.id.edtCode).text?.toString()
            // The phone is checked before the code, so when both are empty only the phone prompt
            // shows.
            if (phone.isNullOrEmpty()) {
                toast("请输入手机号")
                return@setOnClickListener
            } else if (code.isNullOrEmpty()) {
                toast("请输入验证码")
                return@setOnClickListener
            }
            // An error is shown as a toast by doOnError. On success, map calls logout, and then
            // subscribe reports success and finishes the activity.
            UserModel.get().userTransfer(phone, code)
                .compose(bindToLifecycle())
                .doOnError {
                    toast(it.message)
                }.map {
                    AuthModel.get().logout()
                }
                .subscribe {
                    toast("迁移成功,请重新登录")
                    finish()
                }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops the countdown when the screen is no longer visible.
        countDownTimer?.cancel()
    }
}
