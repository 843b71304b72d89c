/*
 * A fragment that shows a looping machine video and lets the user spend glass balls, or gold, on
 * 1, 10 or 100 rolls. eggsType, read from the arguments, picks the video assets; when it is 3, the
 * roll buttons stay disabled until the open-status request reports isOpening. Each successful roll
 * starts the one-shot cover video, queues the prizes and posts the OpenBoxResult on EventBus,
 * which this fragment's own onOpenBox receives to refresh key and gold counts. When the cover
 * video completes, the queued prizes go to prizeCover and the queue is reset. The binding lives
 * between onCreateView and onDestroyView, where EventBus is also unregistered.
 */
package com.minevo.doudou.ballbox.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseFragment
import com.minevo.doudou.databinding.FragmentBallBoxBinding
import com.minevo.doudou.pay.activity.ChargeActivity
import com.minevo.doudou.utils.errors.ErrorToastConsumer
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.pay.PayModel
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.minevo.xchat_android_core.room.box.BallModel
import com.minevo.xchat_android_core.room.box.bean.OpenBoxResult
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo
import com.minevo.xchat_android_core.utils.net.BalanceNotEnoughExeption
import com.minevo.xchat_android_core.utils.net.ServerException
import app.common.util.DisplayUtils
import com.minevo.xchat_android_library.utils.ToastUtils
import com.minevo.doudou.avroom.goldbox.GoldBoxTipDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BallBoxFragment : BaseFragment() {

    companion object

    private var _binding: FragmentBallBoxBinding? = null
    /**
     * 1 selects the first set of videos and any other value the second; 3 also enables the
     * per-roll cost and the time-window handling in initiate.
     */
    private var eggsType = 1
    /**
     * Glass balls left as last reported by the server; at 0 or below, the cost text switches to
     * gold when useGold is true.
     */
    private var keyCount: Int = 0
    private var ballCost: Int = 0
    /**
     * Gold per glass ball, used for the gold cost text; 40 until getKeyInfo replaces it.
     */
    private var keyPrice: Int = 40
    /**
     * True while the cover video plays for a roll; results arriving during playback only add
     * prizes and do not restart it.
     */
    private var resultAnimPlayed: Boolean = false
    /**
     * Read once when the fragment is constructed, so a later change to the stored flag affects
     * only new instances.
     */
    private val useGold: Boolean = !DemoCache.readBallBoxDialog()
    private val handler = Handler()
    private val prizeList = mutableListOf<PrizeInfo>()

    /**
     * Throws if used before onCreateView or after onDestroyView clears nothing but releases views.
     */
    private fun getBinding() = _binding!!

    /**
     * Builds a separate fragment whose onInitArguments reads type back into eggsType.
     */
    fun newInstance(type: Int): BallBoxFragment {
        val fragment = BallBoxFragment()
        val args = Bundle()
        args.putInt("eggs_type", type)
        fragment.arguments = args
        return fragment
    }

    @SuppressLint("CheckResult")
    private fun rollBall(count:Int) {
        // Errors are handled by type: insufficient balance opens a dialog, a server error with
        // that exact message opens a tip dialog of type 3, and any other error shows its message.
        BallModel.get().rollBall(count, true, eggsType, useGold).compose(bindToLifecycle())
                .doOnError {
                    if (it is BalanceNotEnoughExeption) {
                        dialogManager.showInsufficientBalanceDialog()
                    } else if (it is ServerException && "玻璃球不足" == it.message) {
                        GoldBoxTipDialog().setType(3).show(mContext)
                    } else {
                        ToastUtils.showToast(it.message)
                    }
                }
                .subscribe {
                    showRollResult(it)
                    // Posting the result lets onOpenBox here, and any other subscriber, refresh
                    // their counts.
                    EventBus.getDefault().post(it)
                }
    }

    private fun showRollResult(result: OpenBoxResult) {
        if (!resultAnimPlayed) {
            resultAnimPlayed = true
            getBinding().ivMachineCover.run {
                setLoop(1)
                startPlay(this@BallBoxFragment.resources.assets, if (eggsType == 1) "ball_box_open_1.mp4" else "ball_box_open_2.mp4")
            }
        }
        // Prizes are collected here and shown once the open animation has finished
        if (result.prizeItemList != null && result.prizeItemList.isNotEmpty()) {
            prizeList.addAll(result.prizeItemList)
        }
    }

    private fun playBoxAnimation() {
        _binding!!.ivMachine.run {
            setLoop(Int.MAX_VALUE)
            startPlay(this@BallBoxFragment.resources.assets, if (eggsType == 1) "ball_box_1.mp4" else "ball_box_2.mp4")
        }
        getBinding().ivMachineCover.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoComplete() {
                // Runs the prize hand-off on the looper that created handler rather than on the
                // thread calling this listener.
                handler.post {
                    getBinding().prizeCover.addPrizes(prizeList)
                    prizeList.clear()
                    // Resetting the flag lets the next roll replay the cover video.
                    resultAnimPlayed = false
                }
            }

            override fun onVideoDestroy() {
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
            }
        })
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initiate() {
        EventBus.getDefault().register(this)
        BallModel.get().getKeyInfo(eggsType).compose(bindToLifecycle())
                .doOnError(ErrorToastConsumer())
                .subscribe {
                    // For eggsType 3 each roll costs diamondsUseKeyNum glass balls, otherwise 1;
                    // e.g. a cost of 1 and keyPrice 40 shows 40 gold per roll.
                    ballCost = if (eggsType == 3) it.diamondsUseKeyNum else 1
                    keyPrice = it.keyPrice
                    // Passing null gold makes refreshCounts use the cached wallet.
                    refreshCounts(it.keyNum, null)
                }
        if (eggsType == 3) {
            // The buttons stay disabled unless the status response reports isOpening.
            getBinding().btnTwistOnce.isEnabled = false
            getBinding().btnTwistTen.isEnabled = false
            getBinding().btnTwistHundred.isEnabled = false
            BallModel.get().ballOpenStatusInfo.compose(bindToLifecycle()).subscribe {
                getBinding().tvLimit.text = "限时${it.startTime}-${it.endTime}"
                getBinding().tvLimit.visibility = View.VISIBLE
                if (it.isOpening) {
                    getBinding().btnTwistOnce.isEnabled = true
                    getBinding().btnTwistTen.isEnabled = true
                    getBinding().btnTwistHundred.isEnabled = true
                }
            }
        }

        getBinding().btnTwistOnce.setOnClickListener(this)
        getBinding().btnTwistTen.setOnClickListener(this)
        getBinding().btnTwistHundred.setOnClickListener(this)
        getBinding().btnRecharge.setOnClickListener(this)
        // Prizes fly toward a point 46dp left of the screen's right edge at the top.
        getBinding().prizeCover.setEndPoint(DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 46f), 0)
        playBoxAnimation()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshCounts(keyCount: Int, goldNum: Int?) {
        this.keyCount = keyCount
        // Gold comes from the argument, else the cached wallet truncated to Int, else 0; it is
        // written back to the cached wallet so other readers see the server's value.
        var goldNum = goldNum ?: PayModel.get().currentWalletInfo?.goldNum?.toInt() ?: 0
        PayModel.get().currentWalletInfo?.run {
            this.goldNum = goldNum.toDouble()
        }
        getBinding().tvGold.text = "${goldNum}金币"
        updateCostText(goldNum)
    }

    @SuppressLint("SetTextI18n")
    private fun updateCostText(goldNum: Int) {
        // Gold is charged only when no glass balls are left and paying with gold is allowed
        if (keyCount <= 0 && useGold) {
            getBinding().tvDescription.text = "球愿一次消耗${ballCost * keyPrice}金币，剩余金币数量：${goldNum}"
        } else {
            getBinding().tvDescription.text = "球愿一次消耗${ballCost}个玻璃球，剩余玻璃球数量：${keyCount}"
        }
        getBinding().tvGold.text = "${goldNum}金币"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onOpenBox(result: OpenBoxResult) {
        // The server-reported remaining keys and gold replace the local counts.
        refreshCounts(result.remainKeyNum, result.goldNum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent) {
        // Only the text is refreshed; keyCount keeps its last value.
        updateCostText(PayModel.get().currentWalletInfo?.goldNum?.toInt() ?: 0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_twist_once -> rollBall(1)
            R.id.btn_twist_ten -> rollBall(10)
            R.id.btn_twist_hundred -> rollBall(100)
            R.id.btn_recharge -> ChargeActivity.start(context)
        }
    }

    override fun getRootLayoutId() = R.layout.fragment_ball_box

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        _binding = FragmentBallBoxBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().root
    }

    override fun onDestroyView() {
        // Releases prizeCover while the binding still exists, before EventBus is unregistered.
        getBinding().prizeCover.release()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onInitArguments(bundle: Bundle?) {
        super.onInitArguments(bundle)
        // A null bundle keeps eggsType at 1; a bundle without the key yields 0.
        bundle?.run { eggsType = getInt("eggs_type") }
    }
}
