/*
 * Shows a twist-egg machine for gold eggs (type 1) or diamond eggs (type 3), where one tap spends
 * tickets or gold coins on 1, 10 or 100 twists. initiate loads key info from EggsModel to fill in
 * prices, labels and remaining counts. For diamond eggs, initiate also keeps the buttons disabled
 * until the open-status reply says the machine is open. Each twist result starts the SVGA machine
 * animation and queues its prizes, which go to the prize cover view once the animation finishes.
 * The result is also posted on EventBus, where this fragment's own onOpenBox refreshes the ticket
 * and gold counts.
 */
package com.minevo.doudou.twistegg

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.orhanobut.logger.Logger
import com.minevo.doudou.R
import com.minevo.doudou.avroom.goldbox.GoldBoxTipDialog
import com.minevo.doudou.base.BaseFragment
import com.minevo.doudou.animation.AnimationEndListener
import com.minevo.doudou.databinding.FragmentTwistEggsBinding
import com.minevo.doudou.pay.activity.ChargeActivity
import com.minevo.doudou.utils.errors.ErrorToastConsumer
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.pay.PayModel
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.minevo.xchat_android_core.room.box.EggsModel
import com.minevo.xchat_android_core.room.box.bean.OpenBoxResult
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo
import com.minevo.xchat_android_core.utils.net.BalanceNotEnoughExeption
import com.minevo.xchat_android_core.utils.net.ServerException
import app.common.util.DisplayUtils
import com.minevo.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TwistEggsFragment : BaseFragment() {

    private lateinit var svgaParser: SVGAParser
    private var _binding: FragmentTwistEggsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has set _binding.
     */
    private val binding: FragmentTwistEggsBinding
        get() = _binding!!
    private var remainKeyNum = 0
    /**
     * Tickets per twist: 1 for gold eggs, or the server's diamondsUseKeyNum for diamond eggs; 0
     * until key info arrives.
     */
    private var keyUseCount = 0
    /**
     * Placeholder coin price per ticket, replaced by keyInfo.keyPrice when key info loads.
     */
    private var keyPrice = 40
    private var tipText: String? = null
    private val prizeList = mutableListOf<PrizeInfo>()
    private var svgaEntity: SVGAVideoEntity? = null
    /**
     * Set while the machine animation runs, so further results only add prizes instead of
     * restarting it; cleared in onFinished.
     */
    private var animationPlayed = false

    // 1 = gold eggs, 3 = diamond eggs
    private var eggsType = 1

    /**
     * Read once when the fragment is built; it picks coin or ticket labels and is passed to
     * twistEggs.
     */
    private val useGoldCoin = !DemoCache.readPurchaseDialog()

    @SuppressLint("SetTextI18n")
    private fun updateCostText(goldNum: Int) {
        // Ticket wording is used whenever tickets remain or coins are off; otherwise the cost is
        // shown in coins, e.g. keyUseCount 1 and keyPrice 40 give 40 coins per twist.
        if (remainKeyNum > 0 || !useGoldCoin) {
            binding.tvDescription.text =
                "扭蛋一次消耗${keyUseCount}张扭蛋券，剩余扭蛋券数量：$remainKeyNum"
        } else {
            binding.tvDescription.text =
                "扭蛋一次消耗${keyUseCount * keyPrice}金币，剩余金币数量：$goldNum"
        }
        binding.tvGold.text = "${goldNum}金币"
    }

    @SuppressLint("SetTextI18n")
    private fun updateRemainAndGold(remain: Int, gold: Int? = null) {
        remainKeyNum = remain
        // With no gold given, falls back to the wallet's cached goldNum, truncated to Int, or 0 if
        // there is no wallet.
        val goldValue = gold ?: (PayModel.get().currentWalletInfo?.goldNum?.toInt() ?: 0)
        // Writes the value back into the shared wallet so onWalletInfoUpdate later shows the same
        // number; this does nothing if there is no wallet.
        PayModel.get().currentWalletInfo?.goldNum = goldValue.toDouble()
        binding.tvGold.text = "${goldValue}金币"
        updateCostText(goldValue)
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initiate() {
        svgaParser = SVGAParser(mContext)
        EventBus.getDefault().register(this)

        // The reply arrives asynchronously, so labels and prices keep their defaults until it
        // lands.
        EggsModel.get().getKeyInfo(eggsType)
            .compose(bindToLifecycle())
            .doOnError(ErrorToastConsumer())
            .subscribe { keyInfo ->
                keyUseCount = if (eggsType == 3) keyInfo.diamondsUseKeyNum else 1
                keyPrice = keyInfo.keyPrice
                updateRemainAndGold(keyInfo.keyNum)

                tipText = "连续扭蛋中大奖机会更高噢！最高${keyInfo.maxPrizeValue}金币！"
                binding.tvTips.text = tipText

                binding.btnTwistOnce.text =
                    if (useGoldCoin) "${keyUseCount * keyPrice}金币" else "${keyUseCount}扭蛋券"
                // Labels scale the single-twist cost, e.g. diamondsUseKeyNum 2 and keyPrice 40
                // make the ten-twist button read 800 coins.
                binding.btnTwistTen.text =
                    if (useGoldCoin) "${keyUseCount * keyPrice * 10}金币" else "${keyUseCount * 10}扭蛋券"
                binding.btnTwistHundred.text =
                    if (useGoldCoin) "${keyUseCount * keyPrice * 100}金币" else "${keyUseCount * 100}扭蛋券"
            }

        // Diamond-egg buttons start disabled and turn on only when the status reply reports
        // isOpening.
        if (eggsType == 3) {
            binding.btnTwistOnce.isEnabled = false
            binding.btnTwistTen.isEnabled = false
            binding.btnTwistHundred.isEnabled = false
            EggsModel.get().getEggsOpenStatusInfo()
                .compose(bindToLifecycle())
                .subscribe { boxOpenStatusInfo ->
                    binding.tvLimit.text = "限时${boxOpenStatusInfo.startTime}-${boxOpenStatusInfo.endTime}"
                    binding.tvLimit.visibility = View.VISIBLE
                    if (boxOpenStatusInfo.isOpening) {
                        binding.btnTwistOnce.isEnabled = true
                        binding.btnTwistTen.isEnabled = true
                        binding.btnTwistHundred.isEnabled = true
                    }
                }
        }

        binding.btnTwistOnce.setOnClickListener(this)
        binding.btnTwistTen.setOnClickListener(this)
        binding.btnTwistHundred.setOnClickListener(this)
        binding.btnRecharge.setOnClickListener(this)

        binding.ivMachine.setImageResource(getEggsImageRes())
        // The prize cover's end point sits 46dp in from the right edge of the screen, at the top.
        binding.prizeCover.setEndPoint(DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 46f), 0)

        loadSvga()
    }

    private fun getEggsImageRes(): Int =
        if (eggsType == 1) R.drawable.twist_gold_eggs else R.drawable.twist_diamond_eggs

    @SuppressLint("CheckResult")
    private fun openEggs(count: Int) {
        EggsModel.get().twistEggs(count, true, eggsType, useGoldCoin)
            .compose(bindToLifecycle())
            .doOnError {
                // A balance error opens the recharge dialog, and a server error with the
                // out-of-tickets message opens tip dialog type 2. Any other error shows its
                // message as a toast.
                when {
                    it is BalanceNotEnoughExeption -> dialogManager.showInsufficientBalanceDialog()
                    it is ServerException && "扭蛋券不足" == it.message -> GoldBoxTipDialog().setType(2).show(mContext)
                    else -> {
                        ToastUtils.showToast(it.message)
                    }
                }
            }
            .subscribe { openBoxResult ->
                handleOpenResult(openBoxResult)
                // Posting lets onOpenBox, and any other subscriber, update counts from the same
                // result.
                EventBus.getDefault().post(openBoxResult)
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onOpenBox(openBoxResult: OpenBoxResult) {
        // The result's goldNum overrides the cached wallet value.
        updateRemainAndGold(openBoxResult.remainKeyNum, openBoxResult.goldNum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent?) {
        // Only the texts are refreshed; remainKeyNum stays as it was.
        val goldNum = PayModel.get().currentWalletInfo?.goldNum?.toInt() ?: 0
        updateCostText(goldNum)
    }

    private fun loadSvga() {
        // Decoding is asynchronous, so svgaEntity stays null until onComplete; twists made before
        // then queue prizes without starting an animation.
        svgaParser.decodeFromAssets(
            if (eggsType == 3) "twist_diamond_eggs.svga" else "twist_gold_eggs.svga",
            object : SVGAParser.ParseCompletion {
                override fun onError() {
                    Logger.t("TwistEggsFragment").e("onError")
                }

                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    svgaEntity = svgaVideoEntity
                }
            })
        // When the animation ends, the static image is restored and the queued prizes are handed
        // over or dropped. If the animation was paused, that batch of prizes is discarded instead
        // of shown.
        binding.ivMachine.callback = object : AnimationEndListener() {
            var canceled = false
            override fun onFinished() {
                if (!canceled) {
                    binding.prizeCover.addPrizes(prizeList)
                }
                binding.ivMachine.setImageResource(getEggsImageRes())
                prizeList.clear()
                animationPlayed = false
            }

            override fun onPause() {
                canceled = true
            }
        }
        // Keeps the last frame on screen after stopping until the static image replaces it.
        binding.ivMachine.setClearsAfterStop(false)
    }

    private fun handleOpenResult(openBoxResult: OpenBoxResult) {
        val entity = svgaEntity
        if (!animationPlayed && entity != null) {
            animationPlayed = true
            binding.ivMachine.setImageDrawable(SVGADrawable(entity))
            binding.ivMachine.startAnimation()
        }
        // A null or empty prize list adds nothing.
        if (openBoxResult.prizeItemList != null && openBoxResult.prizeItemList.isNotEmpty()) {
            prizeList.addAll(openBoxResult.prizeItemList)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_twist_once -> openEggs(1)
            R.id.btn_twist_ten -> openEggs(10)
            R.id.btn_twist_hundred -> openEggs(100)
            R.id.btn_recharge -> ChargeActivity.start(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTwistEggsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the prize cover and stops event delivery before the view is torn down.
        binding.prizeCover.release()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun getRootLayoutId() = R.layout.fragment_twist_eggs

    override fun onInitArguments(arguments: Bundle?) {
        super.onInitArguments(arguments)
        if (arguments != null) {
            // A bundle without the key yields 0 from getInt.
            eggsType = arguments.getInt("eggs_type")
        }
    }

    /**
     * An instance method that builds a fresh fragment whose eggs_type argument is read back in
     * onInitArguments.
     */
    fun newInstance(eggsType: Int): TwistEggsFragment {
        val fragment = TwistEggsFragment()
        val bundle = Bundle()
        bundle.putInt("eggs_type", eggsType)
        fragment.arguments = bundle
        return fragment
    }

    companion object
}
