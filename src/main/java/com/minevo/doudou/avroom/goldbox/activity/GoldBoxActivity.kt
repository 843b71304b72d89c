/*
 * Shows a bottom-anchored window with two tabs, each backed by a GoldBoxFragment, plus a popup
 * menu, and plays SVGA banner animations when box crit messages arrive in the chat room. Room
 * events pass a filter for BoxCritAttachment and go to handleCriticalEvent. That method updates
 * the two in-hit labels and appends banners to bannerList, and tryPlayBanner plays them through
 * playSvga one at a time. When an animation finishes, the head of the list is removed and the next
 * banner starts. The in-hit labels are also set from the cached status in OpenBoxDataManager, from
 * a BoxModel fetch, or from an EventBus event. The destroyed flag stops the queue once the
 * activity is gone.
 */
package com.minevo.doudou.avroom.goldbox.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.minevo.doudou.R
import com.minevo.doudou.avroom.goldbox.fragment.GoldBoxFragment
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.animation.AnimationEndListener
import com.minevo.doudou.databinding.ActivityGoldBoxBinding
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.im.custom.bean.BoxCritAttachment
import com.minevo.xchat_android_core.manager.IMNetEaseManager
import com.minevo.xchat_android_core.manager.RoomEvent
import com.minevo.xchat_android_core.room.box.BoxModel
import com.minevo.xchat_android_core.room.box.OpenBoxDataManager
import com.minevo.xchat_android_core.room.box.bean.BoxCritInfo
import com.minevo.xchat_android_core.room.box.bean.BoxCriticalBanner
import com.minevo.xchat_android_core.room.box.bean.BoxCriticalStatus
import com.minevo.xchat_android_core.room.event.BoxCriticalChangedEvent
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_core.utils.subAndReplaceDot
import app.common.util.DisplayUtils
import com.zyyoona7.lib.EasyPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoldBoxActivity : BaseActivity() {
    private lateinit var binding: ActivityGoldBoxBinding
    private lateinit var easyPopup: EasyPopup
    /**
     * Null until looked up by tag in onCreate or created lazily by showGoldTab or showDiamondTab.
     */
    private var goldFragment: GoldBoxFragment? = null
    private var diamondFragment: GoldBoxFragment? = null

    /**
     * FIFO queue of pending banners. Index 0 is the banner playing now, and it is removed only in
     * the animation-finished callback.
     */
    private val bannerList = mutableListOf<BoxCriticalBanner>()
    /**
     * Set in onDestroy. The parse and animation callbacks can arrive later, so they check this
     * flag before touching the queue or starting another banner.
     */
    private var destroyed = false

    /**
     * Reads the cached status from OpenBoxDataManager rather than the event itself. Each label is
     * VISIBLE only when both isGlobalEnable and isEnabled are true; otherwise INVISIBLE keeps its
     * layout space. A null cached status leaves both labels unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBoxCriticalChanged(event: BoxCriticalChangedEvent) {
        //更新中超奖状态
        OpenBoxDataManager.get().boxCriticalStatus?.let {
            binding.goldBoxInHitText.visibility =
                if (it.normalBoxStatus.isGlobalEnable && it.normalBoxStatus.isEnabled) View.VISIBLE else View.INVISIBLE
            binding.diamondBoxInHitText.visibility =
                if (it.diamondBoxStatus.isGlobalEnable && it.diamondBoxStatus.isEnabled) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Handles the four popup entries, and each one dismisses the popup after acting. The jackpot
     * entry passes 1 or 3 depending on the selected tab, the same values the fragments are created
     * with.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_record -> {
                GoldBoxMoreActivity.launch(this, 0)
                easyPopup.dismiss()
            }
            R.id.tv_current_jackpot -> {
                GoldBoxMoreActivity.launch(
                    this,
                    1,
                    if (binding.goldBoxText.isSelected) 1 else 3
                )
                easyPopup.dismiss()
            }
            R.id.tv_ranking_list -> {
                // Both web entries open a 550dp bottom dialog. They differ only in the page path,
                // the background colour and the final flag.
                BottomDialogWebViewActivity.startWithHeight(
                    this,
                    UriProvider.JAVA_WEB_URL + "haitang/activity/box-rank/index.html",
                    DisplayUtils.dp2px(this, 550f),
                    Color.WHITE,
                    false
                )
                easyPopup.dismiss()
            }
            R.id.tv_help -> {
                BottomDialogWebViewActivity.startWithHeight(
                    this,
                    UriProvider.JAVA_WEB_URL + "haitang/modules/rules/help-dream-pursuit.html",
                    DisplayUtils.dp2px(this, 550f),
                    Color.parseColor("#100023"),
                    true
                )
                easyPopup.dismiss()
            }
        }
    }

    /**
     * supportRequestWindowFeature must run before any content is set, so it comes first. The
     * window then gets full width and the screen height minus 30dp, pinned to the bottom. For
     * example, a 1920px screen at density 3 gives 1920 − 90 = 1830px.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.screenHeight - ScreenUtil.dip2px(30f)
        )
        window.setGravity(Gravity.BOTTOM)
        binding = ActivityGoldBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // After a recreation the fragment manager already holds the tabs under these tags. Reusing
        // them keeps showGoldTab and showDiamondTab from adding a second copy.
        goldFragment = supportFragmentManager.findFragmentByTag("gold_box_tab") as? GoldBoxFragment
        diamondFragment = supportFragmentManager.findFragmentByTag("diamond_box_tab") as? GoldBoxFragment
        // The gold tab is selected on every create, including after recreation.
        showGoldTab()
        binding.goldBoxText.setOnClickListener { view -> onGoldTabClick(view) }
        binding.diamondBoxText.setOnClickListener { view -> onDiamondTabClick(view) }
        // The popup is built once, and its four entries share this activity's onClick.
        easyPopup = EasyPopup(this)
            .setContentView<EasyPopup>(R.layout.dialog_gold_box_more)
            .setFocusAndOutsideEnable<EasyPopup>(true)
            .createPopup()
        easyPopup.getView<TextView>(R.id.tv_record).setOnClickListener(this@GoldBoxActivity)
        easyPopup.getView<TextView>(R.id.tv_current_jackpot).setOnClickListener(this@GoldBoxActivity)
        easyPopup.getView<TextView>(R.id.tv_ranking_list).setOnClickListener(this@GoldBoxActivity)
        easyPopup.getView<TextView>(R.id.tv_help).setOnClickListener(this@GoldBoxActivity)
        binding.moreIcon.setOnClickListener { view -> onMoreClick(view) }
        // A tap on the root layout closes the screen through onBackPressed.
        binding.rootLayout.setOnClickListener { view -> onBackClick(view) }

        // bindToLifecycle ends the subscription with the activity. The filter guarantees that the
        // cast in handleRoomEvent sees a BoxCritAttachment.
        IMNetEaseManager.get().chatRoomEventObservable
            .compose(bindToLifecycle())
            .filter { msg -> isBoxCritEvent(msg) }
            .subscribe { msg -> handleRoomEvent(msg) }

        // Uses the cached status when present. Otherwise it asks BoxModel and applies the emitted
        // status through updateCriticalVisibility.
        if (OpenBoxDataManager.get().boxCriticalStatus != null) {
            //更新中超奖状态
            OpenBoxDataManager.get().boxCriticalStatus?.let {
                binding.goldBoxInHitText.visibility =
                    if (it.normalBoxStatus.isGlobalEnable && it.normalBoxStatus.isEnabled) View.VISIBLE else View.INVISIBLE
                binding.diamondBoxInHitText.visibility =
                    if (it.diamondBoxStatus.isGlobalEnable && it.diamondBoxStatus.isEnabled) View.VISIBLE else View.INVISIBLE
            }
        } else {
            BoxModel.get().boxCriticalStatus.subscribe(this::updateCriticalVisibility)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        destroyed = true
        super.onDestroy()
    }

    private fun onGoldTabClick(view: View) {
        showGoldTab()
    }

    private fun onDiamondTabClick(view: View) {
        showDiamondTab()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onMoreClick(view: View) {
        easyPopup.showAtAnchorView(binding.moreIcon, 2, 4)
    }

    /**
     * Returns false when the message is null or carries any other attachment type.
     */
    private fun isBoxCritEvent(event: RoomEvent): Boolean {
        return event.getChatRoomMessage()?.attachment is BoxCritAttachment
    }

    private fun handleRoomEvent(event: RoomEvent) {
        handleCriticalEvent(
            event.getEvent(),
            (event.getChatRoomMessage()?.attachment as BoxCritAttachment).boxCritInfo
        )
    }

    /**
     * Applies the same visibility rule as onBoxCriticalChanged and onCreate, so the three places
     * must stay in step.
     */
    private fun updateCriticalVisibility(status: BoxCriticalStatus) {
        binding.goldBoxInHitText.visibility =
            if (status.normalBoxStatus.isGlobalEnable && status.normalBoxStatus.isEnabled) View.VISIBLE else View.INVISIBLE
        binding.diamondBoxInHitText.visibility =
            if (status.diamondBoxStatus.isGlobalEnable && status.diamondBoxStatus.isEnabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Decodes the asset asynchronously. When withText is set and giftName is not blank, it adds a
     * text layer keyed "kj_text"; otherwise it plays the plain animation. Either way it plays once
     * and then advances the queue.
     */
    private fun playSvga(
        svgaName: String,
        withText: Boolean = false,
        giftName: String? = "",
        winnerName: String? = ""
    ) {
        SVGAParser.shareParser().decodeFromAssets(svgaName,
            object : SVGAParser.ParseCompletion {
                override fun onError() {}

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (withText) {
                        val dynamicItem = SVGADynamicEntity()
                        val textPaint = TextPaint()
                        textPaint.textSize = 24f
                        textPaint.isFakeBoldText = true
                        textPaint.color = Color.WHITE
                        if (!giftName.isNullOrBlank()) {
                            // The winner name goes through subAndReplaceDot(5) first. A null
                            // winner name becomes the text "null" inside the template.
                            val text = "恭喜${winnerName?.subAndReplaceDot(5)}获得${giftName},本轮暴击结束"
                            val spannableString = SpannableStringBuilder(text)
                            // Colours the gift name in the message, from the first index where
                            // giftName occurs up to that index plus its length.
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FC4C79")),
                                text.indexOf(giftName),
                                text.indexOf(giftName) + giftName.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Lays out the spanned text centred, with line spacing multiplier 1.0
                            // and no extra spacing, using the 24px bold white paint.
                            val staticLayout = StaticLayout(
                                spannableString, 0,
                                spannableString.length, textPaint, 0, Layout.Alignment.ALIGN_CENTER,
                                1.0f, 0.0f, false
                            )
                            dynamicItem.setDynamicText(staticLayout, "kj_text")
                            val drawable = SVGADrawable(videoItem, dynamicItem)
                            binding.svgaImage.setImageDrawable(drawable)
                        } else {
                            binding.svgaImage.setVideoItem(videoItem)
                        }
                    } else {
                        binding.svgaImage.setVideoItem(videoItem)
                    }
                    // A single loop makes onFinished fire once for each banner.
                    binding.svgaImage.loops = 1
                    binding.svgaImage.callback = object : AnimationEndListener() {
                        override fun onFinished() {
                            if (!destroyed) {
                                // Drops the banner that just finished. tryPlayBanner(false) then
                                // plays the new head regardless of the queue size.
                                bannerList.removeAt(0)
                                tryPlayBanner(false)
                            }
                        }
                    }
                    binding.svgaImage.startAnimation()
                }
            })
    }

    /**
     * The selected state set here decides which box type the jackpot menu entry opens. The
     * fragment is created with argument 1, added under its tag, and the diamond fragment is hidden
     * if it is showing. commitAllowingStateLoss lets the commit run even after the state has been
     * saved.
     */
    private fun showGoldTab() {
        binding.goldBoxText.isSelected = true
        binding.diamondBoxText.isSelected = false
        val fragmentTransaction =
            supportFragmentManager.beginTransaction()

        if (goldFragment == null) {
            goldFragment = GoldBoxFragment().newInstance(1)
            fragmentTransaction.add(
                R.id.fl_container,
                goldFragment!!,
                "gold_box_tab"
            )
        }
        goldFragment?.let {
            if (diamondFragment?.isHidden == false) {
                fragmentTransaction.hide(diamondFragment!!)
            }
            fragmentTransaction.show(it).commitAllowingStateLoss()
        }
        StatUtil.onEvent("box_choose_golden", "寻梦_选择织梦风铃")
    }

    /**
     * Mirrors showGoldTab with argument 3, and hides the gold fragment if it is visible.
     */
    private fun showDiamondTab() {
        binding.diamondBoxText.isSelected = true
        binding.goldBoxText.isSelected = false
        val fragmentTransaction =
            supportFragmentManager.beginTransaction()
        if (diamondFragment == null) {
            diamondFragment = GoldBoxFragment().newInstance(3)
            fragmentTransaction.add(
                R.id.fl_container,
                diamondFragment!!,
                "diamond_box_tab"
            )
        }
        diamondFragment?.let {
            if (goldFragment?.isVisible == true) {
                fragmentTransaction.hide(goldFragment!!)
            }
            fragmentTransaction.show(it).commitAllowingStateLoss()
        }
        StatUtil.onEvent("box_choose_diamond", "寻梦_选择穿越风铃")
    }

    /**
     * Codes 52 and 55 show the gold or diamond label and queue a banner of type 1 or 2. Codes 53
     * and 56 hide that label and queue a type 3 banner built from the gift name and winner in
     * info. Codes 54 and 57 only hide the label, and any other code is ignored.
     */
    private fun handleCriticalEvent(criticalDrawEvent: Int, info: BoxCritInfo?) {
        when (criticalDrawEvent) {
            52 -> {
                binding.goldBoxInHitText.visibility = View.VISIBLE
                bannerList.add(
                    BoxCriticalBanner(1)
                )
                tryPlayBanner(true)
            }
            53 -> {
                binding.goldBoxInHitText.visibility = View.INVISIBLE
                bannerList.add(
                    BoxCriticalBanner(
                        info?.drawCritGiftName,
                        info?.critGiftWinner,
                        3
                    )
                )
                tryPlayBanner(true)
            }
            54 -> {
                binding.goldBoxInHitText.visibility = View.INVISIBLE
            }
            55 -> {
                binding.diamondBoxInHitText.visibility = View.VISIBLE
                bannerList.add(
                    BoxCriticalBanner(2)
                )
                tryPlayBanner(true)
            }
            56 -> {
                binding.diamondBoxInHitText.visibility = View.INVISIBLE
                bannerList.add(
                    BoxCriticalBanner(
                        info?.drawCritGiftName,
                        info?.critGiftWinner,
                        3
                    )
                )
                tryPlayBanner(true)
            }
            57 -> {
                binding.diamondBoxInHitText.visibility = View.INVISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * A new event plays only when its banner is the sole entry, so a banner already running is
     * never interrupted. For example, with [A] playing, adding B gives size 2 and nothing starts.
     * When A finishes, removeAt(0) leaves [B], and the call with false plays B.
     */
    private fun tryPlayBanner(newEvent: Boolean) {
        if (!destroyed && bannerList.size > 0) {
            if (!newEvent || bannerList.size == 1) {   //新开banner时，只能是第一条时才播放
                // Type 1 plays the gold start asset, type 2 plays the diamond start asset, and
                // type 3 plays the result asset with the gift and winner text.
                when (bannerList[0].type) {
                    1 -> {
                        playSvga("gold_critical_start.svga")
                    }
                    2 -> {
                        playSvga("diamond_critical_start.svga")
                    }
                    3 -> {
                        playSvga(
                            "box_critical_result.svga",
                            true,
                            bannerList[0].critGiftName,
                            bannerList[0].critWinner
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts the activity with a plain intent and no extras.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GoldBoxActivity::class.java))
        }
    }
}
