/*
 * Shows a bottom sheet where the user picks one gift from a four-column grid and sends it to the
 * current room, next to the room's heat value, rank gap, key count and gold balance. onCreate
 * registers with EventBus, wires the clicks and starts two loads: the gift panel request and the
 * box status check. onStop disposes the panel request and unregisters. A wallet update reloads the
 * panel, and a box status event re-checks one label's visibility. Selection is kept both in
 * selectedPosition and in each GiftInfo's isSelected flag, which the adapter reads when it binds.
 */
package com.minevo.doudou.avroom.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.image.ImageLoader
import com.minevo.doudou.R
import com.minevo.doudou.avroom.goldbox.activity.GoldBoxActivity
import com.minevo.doudou.pay.activity.ChargeActivity
import com.minevo.doudou.ui.webview.BottomDialogWebViewActivity
import com.minevo.doudou.ui.widget.DMTextView
import com.minevo.xchat_android_core.DemoCache
import com.minevo.xchat_android_core.UriProvider
import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.gift.GiftModel
import com.minevo.xchat_android_core.manager.AvRoomDataManager
import com.minevo.xchat_android_core.pay.PayModel
import com.minevo.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.minevo.xchat_android_core.room.bean.ShowUserInfoDialog
import com.minevo.xchat_android_core.room.box.BoxModel
import com.minevo.xchat_android_core.room.box.OpenBoxDataManager
import com.minevo.xchat_android_core.room.box.bean.BoxCriticalStatus
import com.minevo.xchat_android_core.room.event.BoxCriticalChangedEvent
import com.minevo.xchat_android_core.statistic.StatUtil
import com.minevo.xchat_android_library.eventbus.RxBus
import com.minevo.xchat_android_library.utils.ToastUtils

import io.reactivex.rxjava3.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RankGiftDialog(context: Context) : BottomSheetDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {

    /**
     * Holds only the latest panel request; loadRankGiftPanel disposes the previous one first, so
     * an older response cannot overwrite a newer one.
     */
    private var disposable: Disposable? = null
    private val adapter = RankGiftAdapter()
    /**
     * -1 means no gift has been chosen yet; the first panel response sets it to 0, and only while
     * it is -1 does a response replace the adapter's data, so later reloads keep the list and the
     * user's choice.
     */
    private var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any event can arrive; the two @Subscribe handlers below depend on it,
        // and onStop undoes it.
        EventBus.getDefault().register(this)
        setContentView(R.layout.dialog_rank_gift)
        initWindow()
        val views: Array<View?> = arrayOf(
            findViewById<TextView>(R.id.btnRecharge),
            findViewById<ImageView>(R.id.ivRank),
            findViewById<ImageView>(R.id.ivHelp),
            findViewById<TextView>(R.id.btnSend),
            findViewById<TextView>(R.id.stvGotoOpenBox),
            findViewById<ImageView>(R.id.ivAvatar),
            findViewById<CheckBox>(R.id.cbRank)
        )
        bindClickListeners(*views)
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (selectedPosition != position) {
                    adapter.data.forEach { it.isSelected = false }
                    adapter.getItem(position)?.isSelected = true
                    selectedPosition = position
                    // Full refresh, because both the old cell and the new cell change.
                    adapter.notifyDataSetChanged()
                }
            }
        ImageLoader.loadAvatar(
            context,
            AvRoomDataManager.get().avatar,
            findViewById<ImageView>(R.id.ivAvatar)
        )
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(context, 4)
        adapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))


        // Shows "0" when no wallet info or gold count is cached.
        findViewById<TextView>(R.id.tvGold).text =
            PayModel.get().currentWalletInfo?.goldNum?.toString() ?: "0"

        loadRankGiftPanel()
        refreshBoxHitView()
    }

    private fun initWindow() {
        setCanceledOnTouchOutside(true)
        behavior.run {
            this.setSkipCollapsed(false)
            setHideable(false)
            setState(BottomSheetBehavior.STATE_EXPANDED)
            setPeekHeight(ScreenUtil.dip2px(1000.0f))
        }
        //设置宽度为屏幕宽度
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The block always yields -1, the value of LayoutParams.MATCH_PARENT, so the window spans
        // the full screen width.
        val width =
            wm.defaultDisplay.getRealMetrics(DisplayMetrics()).run { -1 }
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
            dialogWindow.setDimAmount(0.5f)
        }
    }

    private fun bindClickListeners(vararg views: View?) {
        // Null views are skipped, so a missing id does not stop the other listeners from being
        // set.
        views.forEach { it?.setOnClickListener(this) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnRecharge -> ChargeActivity.start(context)
            R.id.btnSend -> {
                // selectedPosition stays -1 until the first panel response, so the user is told to
                // try again later.
                if (selectedPosition == -1) {
                    return ToastUtils.showToast("数据初始化中,请稍后再试~")
                }
                adapter.getItem(selectedPosition)?.let {
                    // The subscription is not stored in disposable, so onStop does not cancel this
                    // send.
                    GiftModel.get().sendHitCallGift(it, UserUtils.getCurrentRoomUid(), 1, 1).subscribe()
                }
            }
            R.id.cbRank -> findViewById<CheckBox>(R.id.cbRank).run {
                // Stores the inverse of the checkbox: checked saves false.
                DemoCache.saveShowRankDialog(!isChecked)
            }
            R.id.ivAvatar ->
                RxBus.getInstance().post(
                    ShowUserInfoDialog(AvRoomDataManager.get().mCurrentRoomInfo?.uid.toString(), -2)
                )
            R.id.ivHelp -> BottomDialogWebViewActivity.startWithHeight(
                context,
                UriProvider.getHitRankHelpUrl(), 0, Color.parseColor("#100023"), true
            )
            R.id.ivRank -> BottomDialogWebViewActivity.start(
                context,
                UriProvider.getHitRankUrl()
            )
            R.id.stvGotoOpenBox -> {
                GoldBoxActivity.start(context)
                StatUtil.onEvent("room_box", "续缘_房间内续缘按钮")
                // The sheet closes after the box screen is launched.
                dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the panel request is cancelled here; the box status fetch started in
        // refreshBoxHitView is not tracked.
        disposable?.dispose()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent) {
        findViewById<TextView>(R.id.tvGold).text =
            PayModel.get().currentWalletInfo?.goldNum?.toString() ?: "0"
        // selectedPosition is no longer -1 by now, so this reload updates the texts but keeps the
        // current gift list and selection.
        loadRankGiftPanel()
    }


    @SuppressLint("SetTextI18n")
    private fun loadRankGiftPanel() {
        disposable?.dispose()
        disposable = GiftModel.get().getRankGiftPanel(UserUtils.getCurrentRoomUid()).subscribe {
            it?.let {
                findViewById<TextView>(R.id.tvHeatValue).text = it.hotVal

                // Only the first response seeds the list: it marks the first gift as selected to
                // match selectedPosition 0.
                if (selectedPosition == -1) {
                    selectedPosition  = 0
                    it.giftList?.firstOrNull()?.isSelected = true
                    adapter.setNewData(it.giftList)
                }
                findViewById<DMTextView>(R.id.tvKeyNum).text = (it.prizeKeyNum)

                // Rank 1 shows the lead over the next room (diffNext); any other or null rank
                // shows the gap to the one above (diffPre). A missing diff shows as 0, e.g. rank 3
                // with diffPre 120 shows a gap of 120.
                if (it.rank?.toInt() == 1) {
                    findViewById<TextView>(R.id.tvDiffValue).text =
                        "领先下一名" + (it.diffNext ?: 0) + "热度值"
                } else {
                    findViewById<TextView>(R.id.tvDiffValue).text =
                        "还差" + (it.diffPre ?: 0) + "应援值超越上一名"
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBoxCriticalChanged(event: BoxCriticalChangedEvent) {
        refreshBoxHitView()
    }

    companion object {
        /**
         * Takes the dialog as an argument because it lives in the companion object. The global
         * switch is read only from the normal box: when it is on, the label shows if either box is
         * enabled, and when it is off the label is hidden whatever the diamond box says. INVISIBLE
         * keeps the label's space in the layout.
         */
        private fun applyBoxHitVisibility(dialog: RankGiftDialog, config: BoxCriticalStatus) {
            val normalBoxConfig = config.normalBoxStatus
            val diamondBoxConfig = config.diamondBoxStatus
            dialog.findViewById<android.widget.TextView>(R.id.tvBoxInHit).setVisibility(
                if (normalBoxConfig.isGlobalEnable) {
                    if (normalBoxConfig.isEnabled || diamondBoxConfig.isEnabled) View.VISIBLE else View.INVISIBLE
                } else {
                    View.INVISIBLE
                }
            )
        }
    }

    // Uses the cached box status if present, otherwise fetches it
    private fun refreshBoxHitView() {
        // A cached status is applied at once; otherwise it is fetched, and the fetched result is
        // neither cached here nor held for disposal.
        if (OpenBoxDataManager.get()
                .getBoxCriticalStatus() != null
        ) {
            OpenBoxDataManager.get().getBoxCriticalStatus()?.let { config ->
                applyBoxHitVisibility(this, config)
            }
        } else BoxModel.get()
            .getBoxCriticalStatus()
            .subscribe { config ->
                applyBoxHitVisibility(this, config)
            }
    }
}
