/*
 * Lets a user set up and send a red packet from a live room. The user picks room or server scope
 * and a lucky or gift type, enters a count, total gold and a greeting, then confirms with a
 * six-digit payment password. init() reads the cached wallet and init config, picks the starting
 * scope and type from that config, and wires all click handlers. onSendClick checks the user's
 * phone and password binding, then validates count and amount against the current scope's limits
 * before opening the password fragment with this dialog as its listener. Once six digits are
 * entered, onInputFinish sends the request with a code derived from the two mode flags, while an
 * EventBus subscription keeps the balance label current.
 */
package com.minevo.doudou.avroom.redpackage

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import com.jungly.gridpasswordview.GridPasswordView
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.common.widget.dialog.CommonDialog
import com.minevo.doudou.databinding.DialogRedPackageSendBinding
import com.minevo.doudou.pay.activity.ChargeActivity
import com.minevo.doudou.pay.password.GiveGoldPasswordFragment
import com.minevo.doudou.ui.login.BinderPhoneActivity
import com.minevo.doudou.ui.setting.ModifyPwdActivity
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_core.initial.bean.InitInfo
import com.minevo.xchat_android_core.manager.AvRoomDataManager
import com.minevo.xchat_android_core.pay.PayModel
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.minevo.xchat_android_core.redpackage.RedPackageModel
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_core.user.UserModel
import com.minevo.xchat_android_core.utils.toIntOrDef
import com.minevo.xchat_android_library.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发红包弹窗
 *
 */
class RedPackageSendDialog : BaseDialog<DialogRedPackageSendBinding>(),
    GridPasswordView.OnPasswordChangedListener, TextWatcher {

    /**
     * These two flags are the shared state read by sendType and onSendClick; they change only
     * through onToggleType, setServerMode and setRoomMode.
     */
    private var isGiftMode = false // False为手气红包，True为礼物红包
    private var isServerMode = false // True为全服红包，False为房间红包

    /**
     * Created on first use, which is the progress dialog shown while a send request is running.
     */
    private val dialogManager: CommonDialog by lazy {
        CommonDialog(context)
    }

    /**
     * Holds the last password fragment opened by onSendClick so onInputFinish can read, clear or
     * dismiss it; it stays null until a send passes validation.
     */
    private var passwordDialog: GiveGoldPasswordFragment? = null

    /**
     * 红包类型：1手气红包,2全服手气红包,3礼物红包,4全服礼物红包
     */
    private val sendType: Int
        get() {
            // Maps the two flags to the request code: server scope with gift mode gives 4, and
            // room scope with lucky mode gives 1.
            return if (isServerMode) {
                if (isGiftMode) {
                    4
                } else {
                    2
                }
            } else {
                if (isGiftMode) {
                    3
                } else {
                    1
                }
            }
        }

    /**
     * 全服红包开关
     */
    private fun setServerMode(init: InitInfo) {
        // Only the flag and labels change here; onSendClick reads the limits from init again using
        // the flag, so the hints and checks stay in step.
        isServerMode = true
        binding.tvAllRed.alpha = 1f
        binding.tvRoomRed.alpha = 0.5f
        binding.indicatorAllRed.visibility = View.VISIBLE
        binding.indicatorRoomRed.visibility = View.GONE
        binding.tvGoldNumHint.text =
            "红包总金额不低于" + init.serverRedEnvelopeMinAmount + "金币，且必须为100的倍数"
        binding.editRedNum.hint =
            init.serverRedEnvelopeMinNum.toString() + "-" + init.serverRedEnvelopeMaxNum.toString()
    }

    /**
     * 点击直接发送按钮
     */
    private fun onSendClick(init: InitInfo) {
        // With no cached user, both binding checks are skipped and validation goes on.
        val userInfo = UserModel.get().cacheLoginUserInfo
        if (userInfo != null) {
            //首先，是否绑定了手机号
            if (!userInfo.isBindPhone) {
                //去绑定手机号
                startActivity(Intent(context, BinderPhoneActivity::class.java))
                return
            }

            //判断是否设置了支付密码
            if (!userInfo.isBindPaymentPwd) {
                //去修改支付密码
                ModifyPwdActivity.start(context, 2)
                return
            }
        }

        val minNum: Int
        val maxNum: Int
        val minAmount: Int
        val maxAmount: Int
        val rate: Double
        if (isServerMode) {
            minNum = init.serverRedEnvelopeMinNum
            maxNum = init.serverRedEnvelopeMaxNum
            minAmount = init.serverRedEnvelopeMinAmount
            maxAmount = init.serverRedEnvelopeMaxAmount
            //如果为0，那么设置为默认的比例
            rate = if (init.exchangeDiamondsRate == 0.0) {
                0.68
            } else {
                init.exchangeDiamondsRate
            }
        } else {
            minNum = init.roomRedEnvelopeMinNum
            maxNum = init.roomRedEnvelopeMaxNum
            minAmount = init.roomRedEnvelopeMinAmount
            maxAmount = init.roomRedEnvelopeMaxAmount
            //如果为0，那么设置为默认的比例
            rate = if (init.exchangeDiamondsRate == 0.0) {
                0.68
            } else {
                init.exchangeDiamondsRate
            }
        }

        // The limits are inclusive: with min 1 and max 100, counts of 1 and 100 pass and 101 shows
        // the toast.
        val redNum = binding.editRedNum.text.toString().toIntOrDef()
        if (redNum < minNum || redNum > maxNum) {
            ToastUtils.showToast("红包数量不能小于$minNum" + "或大于$maxNum!")
            return
        }

        val goldNum = binding.editGoldNum.text.toString().toIntOrDef()
        // The multiple-of-100 check runs before the range check, so 150 reports the multiple error
        // even when it is below the minimum.
        if (goldNum % 100 != 0) {
            ToastUtils.showToast("金币数必须为100的倍数!")
            return
        }
        if (goldNum < minAmount || goldNum > maxAmount) {
            ToastUtils.showToast("金币数量不能小于$minAmount" + "或大于$maxAmount!")
            return
        }

        if (isGiftMode) {
            //单个红包金额不能低于1个金币
            if (goldNum / redNum.toFloat() < 1) {
                ToastUtils.showToast("单个红包金额过低")
                return
            }
        } else {
            // Lucky packets are checked per share after applying the rate: 1000 gold over 10
            // packets at 0.68 gives 68 and passes; only results below 0.1 are refused.
            val iGetPrice = goldNum / redNum.toFloat() * rate
            if (iGetPrice < 0.1) {
                ToastUtils.showToast("单个红包金额过低")
                return
            }
        }

        //输入密码弹框
        val mPayPasswordDialog: GiveGoldPasswordFragment =
            GiveGoldPasswordFragment.showGold(requireFragmentManager(), binding.editGoldNum.text.toString())
        // Registering this dialog makes onInputFinish the callback that sends the packet once the
        // password grid is filled.
        mPayPasswordDialog.setPasswordChangedListener(this)
        passwordDialog = mPayPasswordDialog
    }

    /**
     * 点击切换按钮
     */
    private fun onToggleType() {
        // Flips the type flag and swaps the hint and link labels, so the link always names the
        // other type.
        if (isGiftMode) {
            isGiftMode = false
            binding.tvRedTypeHint.text = "当前为手气红包，"
            binding.tvChangeType.text = "改为礼物红包"
        } else {
            isGiftMode = true
            binding.tvRedTypeHint.text = "当前为礼物红包，"
            binding.tvChangeType.text = "改为手气红包"
        }
    }

    /**
     * 房间红包开关
     */
    private fun setRoomMode(init: InitInfo) {
        isServerMode = false
        binding.tvAllRed.alpha = 0.5f
        binding.tvRoomRed.alpha = 1f
        binding.indicatorAllRed.visibility = View.GONE
        binding.indicatorRoomRed.visibility = View.VISIBLE
        binding.tvGoldNumHint.text =
            "红包总金额不低于" + init.roomRedEnvelopeMinAmount + "金币，且必须为100的倍数"
        binding.editRedNum.hint =
            init.roomRedEnvelopeMinNum.toString() + "-" + init.roomRedEnvelopeMaxNum.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        //注册eventbus
        EventBus.getDefault().register(this)

        PayModel.get().currentWalletInfo?.let {
            binding.tvBalanceNum.text = it.goldNum.toString()
        }

        val initInfo: InitInfo = InitialModel.get().cacheInitInfo
        // Position 2 in config opens in server scope; any other value opens in room scope.
        if (initInfo.redEnvelopedPosition == 2) {
            setServerMode(initInfo)
        } else {
            setRoomMode(initInfo)
        }

        binding.tvCharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        binding.tvCharge.getPaint().setAntiAlias(true)
        binding.tvChangeType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        binding.tvChangeType.getPaint().setAntiAlias(true)

        binding.tvChangeType.setOnClickListener {
            onToggleType()
        }

        // callOnClick runs the listener attached just above, so it must come after
        // setOnClickListener; the isGiftMode guard makes it switch to gift mode rather than back
        // to lucky.
        if (initInfo.redEnvelopeType == 2) {
            if (!isGiftMode) {
                binding.tvChangeType.callOnClick()
            }
        }

        binding.tvCharge.setOnClickListener {
            ChargeActivity.start(context)
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        //帮助
        binding.ivHelp.setOnClickListener {
            BottomDialogWebViewActivity.start(context, UriProvider.getRedPacketRule())
        }

        //发送红包
        binding.ivSend.setOnClickListener {
            onSendClick(initInfo)
        }

        //全服红包
        binding.tvAllRed.setOnClickListener {
            // Tapping the active tab returns early, so the labels and flag are not reset.
            if (isServerMode) {
                return@setOnClickListener
            }
            setServerMode(initInfo)
        }

        //房间红包
        binding.tvRoomRed.setOnClickListener {
            // Same early return for the room tab when room scope is already active.
            if (!isServerMode) {
                return@setOnClickListener
            }
            setRoomMode(initInfo)
        }

        //文本框监听
        binding.editRedText.addTextChangedListener(this)
        //软键盘回车事件监听
        binding.editRedText.setOnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

        //统计进入发红包页面
        StatUtil.onEvent("room_sendhongbao", "进入发红包页面")
    }

    /**
     * Pairs with the register call in init, so wallet events stop once the dialog is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //注销eventbus
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Detaches the watcher that init added to the greeting field.
        binding.editRedText.removeTextChangedListener(this)
        super.onDestroyView()
    }

    override fun onStart() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        super.onStart()
    }

    @SuppressLint("CheckResult")
    override fun onInputFinish(psw: String) {
        // The password is read from the fragment's grid rather than from the psw argument;
        // anything other than six characters sends nothing.
        val grid = passwordDialog?.getGivePasswordView()
        val password = grid?.password ?: ""
        if (password.length == 6) {
            dialogManager.showProgressDialogWithContext(context)
            RedPackageModel
                .sendRedPackage(
                    binding.editGoldNum.text.toString(),
                    if (binding.editRedText.text.toString().isEmpty()) {
                        "恭喜发财，大吉大利！"
                    } else {
                        // An empty greeting is replaced with the default blessing text.
                        binding.editRedText.text.toString()
                    },
                    binding.editRedNum.text.toString(),
                    AvRoomDataManager.get().mCurrentRoomInfo?.uid.toString(),
                    sendType,
                    password,
                )
                .doOnError { throwable ->
                    dialogManager.dismissDialog()
                    // On failure, the progress dialog closes, the error message is shown, and the
                    // grid is cleared so the user can retry while the fragment stays open.
                    ToastUtils.showToast(throwable.message)

                    passwordDialog?.getGivePasswordView()?.clearPassword()

                }
                .subscribe { _ ->
                    dialogManager.dismissDialog()
                    ToastUtils.showToast("发送成功")
                    //红包发送成功事件
                    StatUtil.onEvent("room_sendhongbao_success", "发红包成功")
                    // On success, both the password fragment and this dialog close.
                    passwordDialog?.dismissAllowingStateLoss()
                    dismissAllowingStateLoss()
                }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun afterTextChanged(s: Editable) {
        // Shows the greeting's current length against 20; for example, 7 characters shows "7/20".
        binding.tvRedTextLimit.text = s.length.toString() + "/20"
    }

    /**
     * Partial password input is ignored; only a completed grid is acted on, in onInputFinish.
     */
    override fun onTextChanged(psw: String) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    //钱包金币更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent?) {
        // Reads the wallet from PayModel rather than from the event, and shows 0 when no wallet is
        // cached.
        binding.tvBalanceNum.text = (PayModel.get().currentWalletInfo?.goldNum ?: 0).toString()
    }
}
