/*
 * Four-digit password screen for teen mode, driven by a custom keyboard rather than the edit text.
 * In mode 0 the first entry is collected, then mode 1 collects a confirmation. If the two match,
 * TeenModeModel.openTeenMode(true, …) is sent. Mode 2 collects one entry and sends
 * openTeenMode(false, …). The mode field decides which builder each key press edits. On success
 * the screen sets RESULT_OK and finishes, so the caller's onActivityResult for request 123 can
 * switch pages.
 */
package com.minevo.doudou.teen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.minevo.doudou.base.BaseViewBindingActivity
import com.minevo.doudou.databinding.ActivityTeenModePwdBinding
import com.minevo.doudou.ui.widget.password.PasswordKeyboardView
import com.minevo.doudou.utils.LinkSpan
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.teen.TeenModeModel
import com.minevo.xchat_android_core.user.UserModel
import com.minevo.xchat_android_core.utils.toast

class TeenModePwdActivity : BaseViewBindingActivity<ActivityTeenModePwdBinding>() {

    companion object {

        /**
         * These companion helpers forward to private members, so the keyboard listener reaches
         * state through the captured activity reference.
         */
        fun deleteDigitFrom(context: TeenModePwdActivity, builder: StringBuilder) {
            context.deleteDigit(builder)
        }


        fun appendDigitTo(context: TeenModePwdActivity, builder: StringBuilder, s: String): Boolean {
            return context.appendDigit(builder, s)
        }

        private fun onBackClick(activity: TeenModePwdActivity, view: View?) {
            activity.finish()
        }

        fun getCloseBuilder(context:TeenModePwdActivity): StringBuilder {
            return context.closeBuilder
        }

        fun getActivityContext(context: TeenModePwdActivity): Context {
            return context.context
        }

        fun getMode(context: TeenModePwdActivity):Int {
            return context.mode
        }

        fun setMode(context: TeenModePwdActivity,type:Int) {
            context.mode = type
        }

        fun getConfirmBuilder(context:TeenModePwdActivity):StringBuilder {
            return context.confirmBuilder
        }

        fun getFirstBuilder(context:TeenModePwdActivity):StringBuilder{
            return context.firstBuilder
        }

        /**
         * The type extra is read back in init as the starting mode. Callers pass 0 or 2, and mode
         * 1 is only entered internally after the first entry.
         */
        fun start(activity: Activity, operatorType: Int) {
            val intent = Intent(activity, TeenModePwdActivity::class.java)
                .apply {
                    putExtra("type", operatorType)
                }
            activity.startActivityForResult(intent, 123)
        }
    }




    // 0：设置密码，1：确认密码，2：输入密码关闭青少年模式
    private var mode = 0
    /**
     * Holds the first entry from mode 0. It is kept through mode 1 so the confirmation can be
     * compared against it.
     */
    private var firstBuilder = StringBuilder()
    private var confirmBuilder = StringBuilder()


    /**
     * Digits typed in mode 2, which are sent as the password for closing teen mode.
     */
    private var closeBuilder = StringBuilder()

    /**
     * Caps input at four characters and mirrors it into codeEditText. Returns whether the builder
     * is now full. Example: "123" plus "4" gives "1234" and true. A further digit on "1234" is
     * dropped but still returns true.
     */
    private fun appendDigit(builder: StringBuilder, s: String): Boolean {
        if (builder.length < 4) {
            builder.append(s)
            binding.codeEditText.setText(builder.toString())
        }
        return builder.length == 4
    }

    /**
     * A delete on an empty builder does nothing, including leaving the display unchanged.
     */
    private fun deleteDigit(builder: StringBuilder) {
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
            binding.codeEditText.setText(builder.toString())
        }
    }

    override fun init() {
        // Defaults to set-password mode when the extra is absent.
        mode = intent.getIntExtra("type", 0)

        // Only modes 0 and 2 change the texts. Any other value keeps the layout's texts.
        when (mode) {
            0 -> {
                binding.tvTitle.text = "设置密码"
                binding.tvHint.text = "设置的密码将用于关闭青少年模式时的验证"
            }
            2 -> {
                binding.tvTitle.text = "输入密码"
                val hint = "输入正确密码后，将关闭青少年模式,忘记密码？联系客服"
                val measureText = SpannableString(hint)
                // The span covers exactly the four characters of the contact phrase and links them
                // to the contact URL.
                val indexOf = hint.indexOf("联系客服", 0, false)
                measureText.setSpan(LinkSpan(UriProvider.getContactUrl(), "#26A3FA"), indexOf, indexOf + 4, 33)
                // Without LinkMovementMethod, taps on the LinkSpan would not be handled by the
                // TextView.
                binding.tvHint.movementMethod = LinkMovementMethod.getInstance()
                binding.tvHint.text = measureText
            }
        }
        val activity: TeenModePwdActivity = this
        binding.ivBack.setOnClickListener { onBackClick(activity, it) }
        binding.keyboardView.setIOnKeyboardListener(object : PasswordKeyboardView.KeyListener {
            // Deletes only from the builder of the current mode. After moving to mode 1, the first
            // entry can no longer be edited.
            override fun onDeleteKey() {
                when (getMode(activity)) {
                    0 -> deleteDigitFrom(activity, getFirstBuilder(activity))
                    1 -> deleteDigitFrom(activity, getConfirmBuilder(activity))
                    2 -> deleteDigitFrom(activity, getCloseBuilder(activity))
                }
            }

            override fun onDigitKey(text: String) {
                when (getMode(activity)) {
                    0 -> {
                        // After four digits, the display clears for the confirmation, but
                        // firstBuilder keeps its contents.
                        if (appendDigitTo(activity, getFirstBuilder(activity), text)) {
                            setMode(activity, 1)
                            binding.tvTitle.text = "确认密码"
                            binding.codeEditText.setText("")
                        }
                    }
                    1 -> {
                        if (appendDigitTo(activity, getConfirmBuilder(activity), text))  {
                            // On a mismatch, only the confirmation is cleared. The screen stays in
                            // mode 1, so the user retypes the confirmation against the same first
                            // entry.
                            if (getFirstBuilder(activity).toString() == getConfirmBuilder(activity).toString()) {
                                activity.dialogManager.showProgressDialogWithContext(getActivityContext(activity))
                                val getFirstBuilder = getFirstBuilder(activity).toString()
                                // The request is tied to this activity's lifecycle. The progress
                                // dialog is dismissed in both the error and success paths.
                                TeenModeModel.openTeenMode(true, getFirstBuilder).compose(activity.bindToLifecycle()).doOnError {
                                    // On failure, the confirmation is cleared so the user can
                                    // retry. The first entry is left untouched.
                                    getConfirmBuilder(activity).clear()
                                    binding.codeEditText.setText("")
                                    it.message.toast()
                                    activity.dialogManager.dismissDialog()
                                }.doOnSuccess {
                                    "已开启青少年模式".toast()
                                    // The result must be set before finish so the caller receives
                                    // RESULT_OK for request 123.
                                    setResult(Activity.RESULT_OK)

                                    activity.dialogManager.dismissDialog()
                                    activity.finish()
                                    // The user info refresh is subscribed without handlers, so its
                                    // outcome does not affect this screen.
                                    UserModel.get().updateCurrentUserInfo().subscribe()
                                }.subscribe()
                            } else {
                                "两次密码输入不一致".toast()
                                getConfirmBuilder(activity).clear()
                                binding.codeEditText.setText("")
                            }
                        }
                    }
                    2 -> {
                        // The close request is sent as soon as the fourth digit arrives. There is
                        // no separate confirm step.
                        if (appendDigitTo(activity, getCloseBuilder(activity), text)) {
                            activity.dialogManager.showProgressDialogWithContext(getActivityContext(activity))
                            val closeBuilder = getCloseBuilder(activity).toString()
                            TeenModeModel.openTeenMode(false, closeBuilder).compose(activity.bindToLifecycle()).doOnError {
                                activity.dialogManager.dismissDialog()
                                // Clearing the entry lets the user type the password again from an
                                // empty field.
                                getCloseBuilder(activity).clear()
                                binding.codeEditText.setText("")
                                it.message.toast()
                            }.doOnSuccess {
                                activity.dialogManager.dismissDialog()
                                "已关闭青少年模式".toast()
                                UserModel.get().updateCurrentUserInfo().subscribe()
                                // TeenModeOpenActivity treats this RESULT_OK as a successful close
                                // and moves to the closed page.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }.subscribe()
                        }
                    }
                }
            }
        }
        )
    }


}
