/*
 * Runs a box-opening screen for one box type, set by the "box_type" argument. The shown branches
 * handle types 1 and 3. initiate loads key info, the opening hours for type 3 and the current crit
 * status. It also listens to room chat events that carry crit attachments, and either source can
 * show or hide the crit banner, whose per-second countdown lives in critTimer. A click opens 1, 10
 * or 100 boxes; each result starts the SVGA animation if idle, buffers its prizes and is reposted
 * on EventBus, where onOpenBox refreshes the fate and gold text. onDestroy disposes both timers
 * and unregisters from EventBus.
 */
package com.minevo.doudou.avroom.goldbox.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.orhanobut.logger.Logger
import com.minevo.doudou.R
import com.minevo.doudou.animation.AnimationEndListener
import com.minevo.doudou.avroom.goldbox.GoldBoxTipDialog
import com.minevo.doudou.base.BaseFragment
import com.minevo.doudou.databinding.GoldBoxBinding
import com.minevo.doudou.image.loadUrl
import com.minevo.doudou.pay.activity.ChargeActivity
import com.minevo.doudou.utils.errors.ErrorToastConsumer
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.im.custom.bean.BoxCritAttachment
import com.minevo.xchat_android_core.manager.IMNetEaseManager
import com.minevo.xchat_android_core.manager.RoomEvent
import com.minevo.xchat_android_core.pay.PayModel
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.minevo.xchat_android_core.room.box.BoxModel
import com.minevo.xchat_android_core.room.box.OpenBoxDataManager
import com.minevo.xchat_android_core.room.box.bean.BoxCritInfo
import com.minevo.xchat_android_core.room.box.bean.BoxCriticalStatus
import com.minevo.xchat_android_core.room.box.bean.KeyInfo
import com.minevo.xchat_android_core.room.box.bean.OpenBoxResult
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo
import com.minevo.xchat_android_core.room.event.BoxCriticalChangedEvent
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_core.utils.net.BalanceNotEnoughExeption
import com.minevo.xchat_android_core.utils.net.ServerException
import app.common.util.DisplayUtils
import com.minevo.xchat_android_library.utils.LogUtils
import com.minevo.xchat_android_library.utils.TimeUtils
import com.minevo.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoldBoxFragment : BaseFragment() {

    /**
     * Type 3 takes diamondsUseKeyNum from key info and every other type uses 1. updateCoinText
     * multiplies it by keyPrice to show the gold cost.
     */
    private var useKeyNum: Int = 0//每次开启需要消耗的缘分值
    /**
     * Last known remaining fate count; updateCoinText uses it to choose between the fate wording
     * and the gold wording.
     */
    private var fateNum: Int = 0//每次开启剩余缘分值
    private var critTimer: Disposable? = null//缘分暴击倒计时
    private var critTip: String? = null//缘分暴击提示语
    private var hideTimer: Disposable? = null//缘分暴击结束倒计时
    /**
     * True while the crit banner is shown; the key-info callback checks it before rebuilding
     * critTip.
     */
    private var critActive: Boolean = false
    private lateinit var binding: GoldBoxBinding
    private lateinit var svgaParser: SVGAParser
    private var svgaEntity: SVGAVideoEntity? = null
    /**
     * Keeps collectPrizes from restarting an animation that is still playing; onFinished sets it
     * back to false.
     */
    private var svgaRunning: Boolean = false
    /**
     * Worked out from boxType on each read, so it only reflects the argument once onInitArguments
     * has run.
     */
    private val boxIcon: Int
        get() = if (boxType == 1) R.drawable.icon_box_gold else R.drawable.icon_box_diamond
    private var boxType = 1//1-金宝箱 3-钻石宝箱 默认1
    /**
     * Stays at 20 until getKeyInfo replaces it with keyPrice from the server.
     */
    private var keyPrice = 20
    /**
     * Read once when the fragment is built; it is true when DemoCache.readShowRankDialog returns
     * false. It is passed to openBox and gates the gold-only text paths.
     */
    private val rankHidden = !DemoCache.readShowRankDialog()
    /**
     * Holds prizes from every open result that arrives while one animation plays; onFinished hands
     * them all to prizeCover at once.
     */
    private val prizeList: MutableList<PrizeInfo> = mutableListOf()

    companion object


    /**
     * Stores boxType under "box_type"; onInitArguments reads the same key back.
     */
    fun newInstance(boxType: Int): GoldBoxFragment {
        val fragment = GoldBoxFragment()
        val args = Bundle()
        args.putInt("box_type", boxType)
        fragment.arguments = args
        return fragment
    }

    /**
     * With fate left, or when rankHidden is false, the fate wording is shown. Otherwise the cost
     * is shown in gold: for example, useKeyNum 1 and keyPrice 20 give "20" gold per open.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCoinText(gold: Int) {
        // Fate value display
        if (fateNum > 0 || !rankHidden) {
            binding.tvKey.text = "续缘一次消耗${useKeyNum}个缘分，剩余缘分数量：${fateNum}"
        } else {
            binding.tvKey.text = "续缘一次消耗${useKeyNum*keyPrice}金币，剩余金币数量：${gold}"
        }
        // Gold display
        binding.tvGold.text = "${gold}金币"
    }

    /**
     * When gold is null it falls back to the wallet's goldNum, truncated to Int, or 0 with no
     * wallet info. The value is written back so that later wallet reads match the text.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRemainKey(fateNum: Int, gold: Int? = null) {
        this.fateNum = fateNum
        val newGold = gold ?: (PayModel.get().currentWalletInfo?.goldNum?.toInt() ?: 0)
        // With no current wallet info the safe call skips this write, but the text still updates.
        PayModel.get().currentWalletInfo?.goldNum = newGold.toDouble()
        updateCoinText(newGold)
    }

    /**
     * Uses binding throughout, so it relies on onCreateView having inflated it first.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initiate() {
        svgaParser = SVGAParser(mContext)
        EventBus.getDefault().register(this)
        // Check opening box prompt words and fate key
        BoxModel.get().getKeyInfo(boxType)
            .compose(bindToLifecycle())
            .doOnError(ErrorToastConsumer())
            .subscribe { key: KeyInfo ->
                useKeyNum = if (boxType == 3) key.diamondsUseKeyNum else 1
                // keyPrice is set before updateRemainKey, so the gold cost it shows uses the new
                // price.
                keyPrice = key.keyPrice
                updateRemainKey(key.keyNum)
                // While a crit is active critTip is not rebuilt, so hideCritBanner later restores
                // the tip text from before the crit.
                if (!critActive) {
                    critTip = "连续续缘中大奖机会更高喔！最高" + key.maxPrizeValue + "金币！"
                }
                binding.tvTips.text = critTip

            }

        // Diamond room prompt time limit
        if (boxType == 3) {
            // Type 3 only: shows the opening window, and when the box is not open it disables both
            // open controls and swaps the background. Nothing in this file enables them again.
            BoxModel.get().boxOpenStatusInfo
                .compose(bindToLifecycle())
                .subscribe { info ->
                    binding.tvLimit.text = "限时${info.startTime}-${info.endTime}"
                    binding.tvLimit.visibility = View.VISIBLE
                    if (!info.isOpening) {
                        binding.ivMachine.isEnabled = false
                        binding.tvOpen.isEnabled = false
                        binding.tvOpen.setBackgroundResource(R.drawable.stop_open_box)
                    }

                }

        }
        binding.ivMachine.setOnClickListener(this)
        binding.tvOpen.setOnClickListener(this)
        binding.btnRecharge.setOnClickListener(this)
        binding.ivMachine.setImageResource(boxIcon)
        // Prize flight end point: screen width minus 46dp, at y 0.
        val w = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 46f)
        binding.prizeCover.setEndPoint(w, 0)
        binding.tvCritTime.setBorderTextColor(Color.parseColor("#DD0652"))

        observeRoomEvents()

        // Initial crit state; applyCriticalStatus ignores a null status.
        BoxModel.get().boxCriticalStatus
            .compose(bindToLifecycle())
            .subscribe { bss -> applyCriticalStatus(bss) }
        // Runs last; once decoding completes, the SVGA drawable replaces the static icon set
        // above.
        initSvga()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= GoldBoxBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * getInt returns 0 when the key is absent. Then boxIcon and initSvga pick the diamond art, and
     * the type-1 and type-3 branches elsewhere do nothing.
     */
    override fun onInitArguments(arguments: Bundle?) {
        super.onInitArguments(arguments)
        if (arguments != null) {
            boxType = arguments.getInt("box_type")
        }
    }


    override fun getRootLayoutId(): Int {
        return R.layout.fragment_gold_box
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_recharge -> {
                ChargeActivity.start(context)
            }

            // The machine image and the open button both start the same open flow.
            R.id.iv_machine, R.id.tv_open -> {
                openByChecked()
            }

        }
    }


    /**
     * Maps the checked radio button to a count; with none checked nothing is sent. Tracking fires
     * as soon as the request starts, whatever its outcome.
     */
    private fun openByChecked() {
        when (binding.rgCount.checkedRadioButtonId) {
            R.id.rb_open_once -> {
                openBox(1)
                trackOpenBox(boxType, 1)
            }

            R.id.rb_open_ten -> {
                openBox(10)
                trackOpenBox(boxType, 10)
            }

            R.id.rb_open_hundred -> {
                openBox(100)
                trackOpenBox(boxType, 100)
            }
            else -> {}
        }
    }

    /**
     * Both box types need the global flag and their own flag to show the banner; any false flag
     * hides it. Types other than 1 and 3 leave the banner unchanged.
     */
    private fun applyCriticalStatus(status: BoxCriticalStatus?) {
        if(status==null)return
        if(boxType==1){
            if(status.normalBoxStatus.isGlobalEnable){
                if(status.normalBoxStatus.isEnabled){
                    showCritInfo(status.normalBoxStatus)
                }else{
                    hideCritBanner()
                }
            }else{
                hideCritBanner()
            }
        }
        if(boxType==3){
            if(status.diamondBoxStatus.isGlobalEnable&&status.diamondBoxStatus.isEnabled){
                showCritInfo(status.diamondBoxStatus)
            }else{
                hideCritBanner()
            }
        }

    }

    private fun showCritInfo(info: BoxCritInfo?) {
        if(info==null)return
        // Room events can pass inactive info; that case takes the else branch and only hides the
        // panel.
        val isActive = info.isGlobalEnable && info.isEnabled
        if (isActive) {
            binding.clCrit.visibility = View.VISIBLE
            critActive = true

            binding.tvTips.text = "暴击时间内，连续续缘中大奖机会更高喔！"

            // The countdown runs only for a valid window that has not yet ended. For example,
            // start 0, end 60000 and server time 30000 give a max of 60 and progress
            // (30000+500)/1000 = 30.
            if (info.critStatEndTime > info.critStatStartTime && info.critStatEndTime > info.serverTime) {
                val startMilli = info.critStatEndTime - info.critStatStartTime
                val start = (startMilli / 1000)
                val endMilli = info.critStatEndTime - info.serverTime
                // Adding 500 before dividing rounds to the nearest second rather than truncating.
                val end = (endMilli + 500) / 1000
                // Set progress value
                binding.pbCrit.maxProgress = start
                binding.pbCrit.progress = end
                binding.tvCritTime.text =TimeUtils.formatSeconds(end).toString()
                // Disposes any earlier countdown so that two timers never drive the same views.
                critTimer?.dispose()
                // Emits 1 to end, one per second after a one-second delay, so left counts from
                // end-1 down to 0. If end is 0 it completes at once with no ticks.
                critTimer = Observable
                    .intervalRange(1, end, 1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { tick: Long ->
                        val left = end - tick
                        // At zero, hideCritBanner disposes this timer from inside its own tick,
                        // but the lines below still run and set progress to 0. The shared status
                        // for this box type is marked disabled and a BoxCriticalChangedEvent is
                        // posted for other listeners.
                        if (left == 0L) {
                            hideCritBanner(true)
                            // 主即时清理 + 广播事件
                            val status = OpenBoxDataManager.get().boxCriticalStatus
                            if (status != null) {
                                when (boxType) {
                                    1 -> status.normalBoxStatus?.let { b: BoxCritInfo? -> b!!.isEnabled = false }
                                    3 -> status.diamondBoxStatus?.let { b: BoxCritInfo? -> b!!.isEnabled = false }
                                }
                            }
                            OpenBoxDataManager.get().setBoxCriticalStatus(status)
                            EventBus.getDefault().post(BoxCriticalChangedEvent())
                        }
                        binding.pbCrit.progress = left
                        binding.tvCritTime.text =TimeUtils.formatSeconds(left).toString()
                    }

            }
            // Set whether or not a countdown started.
            val view = binding.ivCritGift
            view.loadUrl(info.critGiftImg)

            binding.tvCritRate.text = "爆率 ×" + info.critGiftRatio
            val critGiftName = info.critGiftName

            // Colours the first occurrence of the gift name. When the name is blank, tvCritHelp
            // keeps its earlier text.
            if (critGiftName != null && critGiftName.isNotBlank()) {
                val text = "说明：本轮暴击将在" + info.critGiftName + "出现或倒计时结束后停止"
                val span = SpannableStringBuilder(text)
                span.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF6161")),
                    text.indexOf(info.critGiftName),
                    text.indexOf(info.critGiftName) + info.critGiftName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvCritHelp.text = span
            }
        } else {
            binding.clCrit.visibility = View.INVISIBLE
            critActive = false
        }
    }

    /**
     * Restores the normal tip. With showExpire, the expiry label shows until the first
     * three-second interval tick, which then disposes its own timer. critTimer is disposed in
     * every case.
     */
    private fun hideCritBanner(showExpire: Boolean = false) {
        critActive = false
        binding.clCrit.visibility = View.INVISIBLE
        binding.tvTips.text = critTip
        if (showExpire) {
            binding.tvCriticalExpire.visibility = View.VISIBLE
            hideTimer?.dispose()
            hideTimer = Observable
                .interval(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _: Long? ->
                    hideTimer?.dispose()
                    binding.tvCriticalExpire.visibility = View.GONE
                }

        } else {
            binding.tvCriticalExpire.visibility = View.GONE
        }
        critTimer?.dispose()
    }

    /**
     * Errors only produce UI here. A balance exception opens the insufficient-balance dialog, a
     * ServerException whose message matches exactly opens tip dialog type 1, and anything else
     * becomes a toast.
     */
    @SuppressLint("CheckResult")
    private fun openBox(count: Int) {
        BoxModel.get()
            .openBox(count, true, boxType, rankHidden)
            .compose(bindToLifecycle())
            .doOnError { throwable ->
                when {
                    throwable is BalanceNotEnoughExeption -> {
                        dialogManager.showInsufficientBalanceDialog()
                    }

                    throwable is ServerException && "缘分不足" == throwable.message -> {
                        GoldBoxTipDialog().setType(1).show(mContext)
                    }

                    else -> {
                        ToastUtils.showToast(throwable.message)
                    }
                }
            }
            .subscribe { openBoxResult ->
                collectPrizes(openBoxResult)
                // Reposted result reaches onOpenBox in this fragment on the main thread, which
                // updates the counters.
                EventBus.getDefault().post(openBoxResult)
            }
    }

    private fun collectPrizes(openBoxResult: OpenBoxResult) {
        // The animation starts only after decoding has finished. If it never has, prizes stay
        // buffered until a later animation ends.
        if (!svgaRunning && svgaEntity != null) {
            svgaRunning = true
            binding.ivMachine.startAnimation()
        }

        if (openBoxResult.prizeItemList != null && openBoxResult.prizeItemList.isNotEmpty()) {
            prizeList.addAll(openBoxResult.prizeItemList)
        }

    }

    private fun onRoomEvent(roomEvent: RoomEvent) {
        // The cast holds because observeRoomEvents only forwards events whose attachment is a
        // BoxCritAttachment.
        val attachment = roomEvent.chatRoomMessage.attachment as BoxCritAttachment
        val info = attachment.boxCritInfo
        LogUtils.debug(info.toString())
        // Corresponding signal filtering according to box type
        if (boxType == 1) {
            when (roomEvent.event) {
                52 -> showCritInfo(info)

                53,
                54 -> hideCritBanner()

            }
        } else if (boxType == 3) {
            when (roomEvent.event) {
                55 -> showCritInfo(info)

                56,
                57 -> hideCritBanner()

            }
        }

    }

    private fun trackOpenBox(type: Int, count: Int) {
        if (type == 1) {
            // Event key is built from the count, for example type 1 with count 10 gives
            // "open_box_10th".
            StatUtil.onEvent("open_box_" + count + "th", "宝箱_选择开" + count + "次，并续缘")
        } else if (type == 3) {
            StatUtil.onEvent("open_diamondbox_" + count + "th", "宝箱_钻石选择开" + count + "次，并续缘")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onOpenBox(openBoxResult: OpenBoxResult) {
        // Takes both the remaining fate and the gold balance from the open result.
        updateRemainKey(openBoxResult.remainKeyNum, openBoxResult.goldNum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent?) {
        // Only applies when rankHidden is true; otherwise the gold text changes only through key
        // info and open results.
        if (rankHidden) {
            val goldCoin = PayModel.get().currentWalletInfo?.goldNum?.toInt() ?: 0
            updateCoinText(goldCoin)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeRoomEvents() {
        IMNetEaseManager.get().chatRoomEventObservable
            .compose(bindToLifecycle())
            .filter { event: RoomEvent -> isBoxCritEvent(event) }
            .subscribe { event: RoomEvent -> onRoomEvent(event) }
    }

    private fun isBoxCritEvent(event: RoomEvent): Boolean {
        // The safe call treats a message with no chat room message as a non-crit event.
        val att = event.chatRoomMessage?.attachment
        return att is BoxCritAttachment
    }

    private fun initSvga() {
        // Only type 1 gets the gold asset; every other value loads the diamond one.
        svgaParser.decodeFromAssets(
            if (boxType == 1) "box_gold.svga" else "box_diamond.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaEntity = videoItem
                    val drawable = SVGADrawable(videoItem)
                    binding.ivMachine.setImageDrawable(drawable)
                    // 初始停在第一帧
                    binding.ivMachine.stepToFrame(0, false)
                }

                override fun onError() {
                    Logger.t("TwistEggsFragment").e("onError")
                }
            })

        binding.ivMachine.setCallback(object : AnimationEndListener() {
            // Flushes buffered prizes into the flight view, rewinds to frame 0 and lets the next
            // result start the animation again.
            override fun onFinished() {
                binding.prizeCover.addPrizes(prizeList)
                prizeList.clear()
                binding.ivMachine.stepToFrame(0, false)
                svgaRunning = false
            }
        })
        // Set to keep the image displayed after the end
        binding.ivMachine.setClearsAfterStop(false)
    }

    /**
     * Releases prizeCover and both timers before unregistering; the Rx chains bound through
     * bindToLifecycle end with the lifecycle.
     */
    override fun onDestroy() {
        binding.prizeCover.release()
        critTimer?.dispose()
        hideTimer?.dispose()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
