/*
 * Shows the target user's id, nickname and avatar plus the current giftable gold balance, lets the
 * sender type a gold amount and, on confirm, opens a six-digit password dialog that also shows any
 * fee. The activity registers itself as that dialog's password listener, so onInputFinish sends
 * the gift through PayModel with the typed amount and password. On success it closes the dialog
 * and this screen and opens the success screen. The fee rate comes from the cached init info read
 * once in init, and the user comes from the "user" intent extra set by start.
 */
package com.minevo.doudou.pay.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.jungly.gridpasswordview.GridPasswordView
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.pay.password.GiveGoldPasswordFragment
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.pay.PayModel
import com.minevo.xchat_android_core.user.bean.UserInfo

class GiveGoldToUserActivity : BaseActivity(), GridPasswordView.OnPasswordChangedListener, TextWatcher {

    /**
     * Read from the "user" extra in onCreate; when it is null, the whole user section of init is
     * skipped, so the confirm button gets no click listener.
     */
    private var userInfo: UserInfo? = null
    /**
     * Kept so onInputFinish can read the typed password from it and dismiss it; it is replaced on
     * each confirm click.
     */
    private var payPasswordDialog: GiveGoldPasswordFragment? = null

    @SuppressLint("SetTextI18n")
    private fun init() {
        initTitleBar("祝福红包")

        userInfo?.let { user ->
            findViewById<TextView>(R.id.tvId).text = "Id:${user.erbanNo}"
            findViewById<TextView>(R.id.tvNickname).text = user.nick
            ImageLoader.loadAvatar(context, user.avatar, findViewById<ImageView>(R.id.ivAvatar))
            val initInfo = DemoCache.readInitInfo()
            // A rate of exactly 0.0 picks the fee-free hint and label; any other rate shows the
            // fee wording.
            findViewById<EditText>(R.id.editGold).hint = if (initInfo.rate == 0.0) "请输入发送金币数量" else "请输入发送金币数量，需为10倍数"
            findViewById<TextView>(R.id.tv_desc).text = if (initInfo.rate == 0.0) "金币" else "金币，另将收取一定比例手续费"
            findViewById<TextView>(R.id.tvSure).setOnClickListener {
                val editGold = findViewById<EditText>(R.id.editGold)
                val gold = editGold.text.toString().toInt()
                if (gold <= 0) {
                    toast("请输入正确金币数量")
                } else {
                    // The fee is a percentage of the amount: 100 gold at rate 5.0 gives 5.0, shown
                    // as "手续费:(5%): 5.0金币". At rate 0.0 the fee is 0.0 and the fee line is an
                    // empty string.
                    val fee = gold * initInfo.rate / 100.00
                    payPasswordDialog = GiveGoldPasswordFragment.showWithDetails(
                        supportFragmentManager,
                        "${gold}",
                        user.nick,
                        if (fee == 0.0) "" else "手续费:(" + "${initInfo.rate.toInt()}%):" + " ${fee}金币"
                    )
                    payPasswordDialog?.setPasswordChangedListener(this)
                }
            }
        }

        // Falls back to 0 when no wallet info is cached.
        findViewById<TextView>(R.id.tvCoin).text = (PayModel.get().currentWalletInfo?.canGiveGoldNum ?: 0).toString()
        // From here on, onTextChanged drives tvSure's enabled state and the field's text size on
        // every edit.
        findViewById<EditText>(R.id.editGold).addTextChangedListener(this)
    }

    /**
     * Called by the password dialog. The password is read from the dialog's own view, and nothing
     * is sent until it has exactly six characters.
     */
    override fun onInputFinish(psw: String) {
        val password = payPasswordDialog?.givePasswordView?.password.orEmpty()
        if (password.length == 6) {
            userInfo?.let { user ->
                dialogManager.showProgressDialogWithContext(context)
                // The amount is re-read from the field as text at send time, not taken from the
                // value checked on confirm.
                PayModel.get().giveGold(user.uid, findViewById<EditText>(R.id.editGold).text.toString(), password)
                    .compose(bindToLifecycle())
                    .doOnError { toast(it.message)
                        payPasswordDialog?.givePasswordView?.clearPassword()
                        dialogManager.dismissDialog() }
                    .subscribe {
                        payPasswordDialog?.dismissAllowingStateLoss()
                        dialogManager.dismissDialog()
                        // The amount field is still readable after finish(), so the success screen
                        // gets the same amount text that was sent.
                        finish()
                        GiveGoldSuccessActivity.start(context, findViewById<EditText>(R.id.editGold).text.toString(), user.nick)
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_gold_to_user)
        // Must run before init, which reads userInfo.
        userInfo = intent.getSerializableExtra("user") as UserInfo?
        init()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Blank text shrinks the field to 15sp and disables confirm; any non-blank text enlarges
        // it to 35sp and enables confirm.
        if (s.isNullOrBlank()) {
            findViewById<EditText>(R.id.editGold).textSize = 15f
            findViewById<TextView>(R.id.tvSure).isEnabled = false
        } else {
            findViewById<EditText>(R.id.editGold).textSize = 35f
            findViewById<TextView>(R.id.tvSure).isEnabled = true
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The GridPasswordView listener's per-keystroke overload, with an empty body; only
     * onInputFinish acts on the password.
     */
    @SuppressLint("CheckResult")
    override fun onTextChanged(psw: String) {
    }

    companion object {
        /**
         * Passes the user as a Serializable under "user", the key onCreate reads.
         */
        fun start(context: Context, user: UserInfo) {
            val intent = Intent(context, GiveGoldToUserActivity::class.java)
            intent.putExtra("user", user)
            context.startActivity(intent)
        }
    }
}
